/*
 * Binds a presentation item to an image view. When the item has no id, it shows a fixed
 * placeholder image; otherwise it hands the item to the wrapped image binder. Recycled views can
 * arrive in either state, so each branch resets clickability itself.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class PlaceholderImageBinder implements ViewBinder {

    private final ViewBinder<PresentationData, ImageView> imageBinder;
    private ImageLoader imageOptions;

    public PlaceholderImageBinder(ViewBinder<PresentationData, ImageView> imageBinder,
                                  ImageLoader imageOptions) {
        this.imageBinder = imageBinder;
        this.imageOptions = imageOptions;
    }

    @Override
    public void bind(Object w, View v, int position) {
        PresentationData p = (PresentationData) w;
        ImageView view = (ImageView) v;

        // A null id means there is no real image. The tag and click listener are cleared so that a
        // reused view keeps no click target from the row it showed before.
        if (p.getId() == null) {
            imageOptions.displayPlaceholder(view, "drawable://2131231263");
            view.setTag(null);
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            view.setClickable(true);
            imageBinder.bind(p, view, position);
        }
    }

    @Override
    public void bound(View view) {
        ImageView imageView = (ImageView) view;
    }
}
