package com.velnevio.mydefaultpname.todos;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ColorFilterListener;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

class TodoImageRowBinder implements ViewBinder {

    private final AppImageListener pendingPlaceholder;
    private final AppImageListener completedPlaceholder;
    private final ImageLoader imageLoader;
    private final ImageOptions imageOptions;

    /**
     * Create a new <code>TodoImageRowBinder</code> that uses the given <code>ImageLoader</code> to
     * display images in row items of a todo list.
     *
     * @param imageLoader The <code>ImageLoader</code> for loading the images into views.
     * @param imageOptions The <code>ImageOptions</code> that describe how images should be displayed.
     */
    TodoImageRowBinder(ImageLoader imageLoader, ImageOptions imageOptions) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;

        // Gray listener for closed todos, green listener for open ones.
        this.pendingPlaceholder = new ColorFilterListener(Color.GRAY);
        this.completedPlaceholder = new ColorFilterListener(Color.GREEN);
    }

    @Override
    public void bound(View widget) {
        ImageView view = (ImageView) widget;
    }

    @Override
    public void bind(Object model, View view, int position) {
        TodoData todo = (TodoData) model;
        ImageView todoImageView = (ImageView) view;
        // Every row loads the same drawable resource, so only the color filter shows the status.
        String data = "drawable://2131231417";

        if (todo.isClosed()) {
            imageLoader.displayImage(todoImageView, data, imageOptions, pendingPlaceholder);
        } else {
            imageLoader.displayImage(todoImageView, data,imageOptions, completedPlaceholder);
        }
    }
}
