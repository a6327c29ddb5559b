/*
 * Assembles a RecyclerAdapterBuilder for presenter rows from the config, account, image and
 * conference objects handed to the constructor. The title binder is wrapped in a VIP decorator
 * when boost is enabled. The bookmark binder gets a click listener built on a
 * BookmarkToggleFactory for the conference. A photo binder is added only when the config asks for
 * speaker photos.
 */
package com.velnevio.mydefaultpname.presenters;

import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.favorites.BookmarkClickListener;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;

/**
 * Builds adapter to display Presenters
 */
public class PresenterAdapterFactory {

    private final ConfigInfo configInfo;
    private final ImageLoader imageLoader;
    private final ImageOptions imageManager;
    private final Conference conference;
    private final BoostAccess accountInfo;

    public PresenterAdapterFactory(ConfigInfo configInfo, BoostAccess accountInfo, ImageLoader imageLoader, ImageOptions imageManager, Conference conference) {
        this.configInfo = configInfo;
        this.accountInfo = accountInfo;
        this.imageLoader = imageLoader;
        this.imageManager = imageManager;
        this.conference = conference;
    }


    /**
     * Every call builds new binders and a new builder, and reads the boost flag and photo setting
     * at call time, so a changed setting shows up on the next call.
     */
    public RecyclerAdapterBuilder<PresenterData> buildAdapter() {
        ViewBinder<PresenterData, TextView> titleBinder = new PosterPresenterTextBinder();
        if (accountInfo.isBoostEnabled()) {
            // The decorator wraps the plain text binder rather than replacing it, so the normal
            // name binding still runs underneath.
            titleBinder = new VipNameColorBinder(titleBinder);
        }
        BookmarkIconBinder bookmarkBinder = new BookmarkIconBinder(imageLoader, new BookmarkClickListener<>(new BookmarkToggleFactory(conference), imageLoader, imageManager, null));

        RecyclerAdapterBuilder<PresenterData> adapterBuilder = new RecyclerAdapterBuilder<>();
        adapterBuilder.setTitleBinder(titleBinder);
        adapterBuilder.setThumbnailBinder(bookmarkBinder);
        adapterBuilder.setLayoutResId(R.layout.recycler_presenter_row);

        // When speaker photos are off, no photo binder is registered on the builder at all.
        if (configInfo.showSpeakerPhotos()) {
            ViewBinder<PresenterData, ImageView> photoBinder = new PresenterPhotoBinder(imageLoader, imageManager);
            // Boost is checked again here, so the photo gets the same VIP wrapping rule as the
            // title.
            if (accountInfo.isBoostEnabled()) {
                photoBinder = new VipPhotoBinder(photoBinder);
            }
            adapterBuilder.setBookmarkedBinder(photoBinder);
        }

        return adapterBuilder;
    }

}
