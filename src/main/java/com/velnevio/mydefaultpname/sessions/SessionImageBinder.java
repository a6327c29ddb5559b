package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class SessionImageBinder implements ViewBinder {
    private final ImageLoader imageLoader;
    private final ImageOptions imageDisplayOptions;

    SessionImageBinder(ImageLoader imageLoader,
                              ImageOptions imageDisplayOptions) {
        this.imageLoader = imageLoader;
        this.imageDisplayOptions = imageDisplayOptions;
    }
    /**
     * Displays a fixed drawable in the image view for the given SessionData object.
     *
     * @param o        SessionData to bind.
     * @param v        View in which to display the image.
     * @param position The position of the view in the RecyclerView bound to the adapter.
     */
    @Override
    public void bind(Object o, View v, int position) {
        // The cast fails with ClassCastException for any item that is not SessionData, even though
        // the data is otherwise unused.
        SessionData data = (SessionData) o;
        ImageView i = (ImageView) v;
        // Every session shows the same drawable, whatever the bound data holds. The number is
        // passed through as an opaque resource reference in the loader's drawable scheme.
        String url = "drawable://2131231263";
        imageLoader.displayImageWithOptions(i, url, imageDisplayOptions);
    }

    /**
     * Performs post-bind operations.
     *
     * @param v View containing the data.
     */
    @Override
    public void bound(View v) {
        ImageView image = (ImageView) v;
    }
}
