/*
 * Handles taps on a favorite icon. The tapped view's tag is wrapped as a Bookmarkable by the
 * factory. Then either a refusal popup is posted on the default EventBus, or the item is toggled
 * and its icon is redrawn through the image loader.
 */
package com.velnevio.mydefaultpname.favorites;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

public class BookmarkClickListener<T> implements View.OnClickListener {

    private final ImageLoader imageLoader;
    private final ImageOptions displayOptions;
    private Context context;
    private BookmarkableFactory<T> factory;

    public BookmarkClickListener(BookmarkableFactory<T> factory, ImageLoader imageLoader,
                                 ImageOptions displayOptions, Context context ) {
        this.factory = factory;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        // The view's tag must hold the object type this listener's factory expects. The cast is
        // unchecked, so a wrong type only fails later, where the factory uses the object.
        T obj = (T)view.getTag();

        Bookmarkable item = factory.create(obj);

        // Checks run in order. Disabled favorites block both adding and removing, while a locked
        // item blocks only removal. So a locked item that is not bookmarked falls through and is
        // added.
        if(item.isFavoriteDisabled() && !item.isBookmarked()) {
            // A null context only suppresses the popup message; in these branches nothing is
            // toggled either way.
            if (context != null) {
                EventBus.getDefault().post(new PopupData(EventScribeApplication.getConfigInfo().getCannotFavMessage(),
                        2500, EventScribeApplication.getConfigInfo().getNavBgColor(), EventScribeApplication.getConfigInfo().getNavFgColor()));
            }
        } else if(item.isFavoriteDisabled() && item.isBookmarked()) {
            if (context != null) {
                EventBus.getDefault().post(new PopupData(EventScribeApplication.getConfigInfo().getCannotUnfavMessage(),
                        2500, EventScribeApplication.getConfigInfo().getNavBgColor(), EventScribeApplication.getConfigInfo().getNavFgColor()));
            }
        } else if(item.isLocked() && item.isBookmarked()) {
            if (context != null) {
                EventBus.getDefault().post(new PopupData(EventScribeApplication.getConfigInfo().getCannotUnfavMessage(),
                        2500, EventScribeApplication.getConfigInfo().getNavBgColor(), EventScribeApplication.getConfigInfo().getNavFgColor()));
            }
        } else if (!item.isBookmarked()) {
            item.toggle();
            imageLoader.displayImageWithOptions((ImageView) view, "drawable://" + R.drawable.btn_fav_on, displayOptions);
        } else {
            item.toggle();
            imageLoader.displayImageWithOptions((ImageView) view, "drawable://" + R.drawable.btn_fav_off, displayOptions);
        }
    }
}
