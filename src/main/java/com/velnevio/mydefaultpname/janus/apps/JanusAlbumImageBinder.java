/*
 * Binds a row's image view to an app's album image. When the album value is not empty, the view is
 * set invisible and passed to ImageBinder.displayImage with the loader and options fixed at
 * construction. Otherwise the view is set gone, so the row takes no space for it. The cast fails
 * if the item is not a JanusAppData or the view is not an ImageView. bound does no work on the
 * view.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ImageBinder;

public class JanusAlbumImageBinder implements ViewBinder {

    private final ImageLoader imageLoader;
    private final ImageOptions imageOptions;

    public JanusAlbumImageBinder(ImageLoader imageLoader, ImageOptions imageOptions) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
    }

    @Override
    public void bind(Object obj, View view, int position) {
        JanusAppData app = (JanusAppData) obj;
        ImageView imageView = (ImageView) view;
        if (EventUtils.isNotEmpty(app.getAlbum())) {
            // Invisible rather than gone keeps the image's space reserved in the row while the
            // display call handles the view.
            imageView.setVisibility(View.INVISIBLE);
            ImageBinder.displayImage(imageLoader, imageView, app.getAlbum(), imageOptions);
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void bound(View view) {
        ImageView iv = (ImageView) view;

    }
}
