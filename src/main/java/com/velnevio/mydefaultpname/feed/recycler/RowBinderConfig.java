/*
 * Holds the per-row settings an adapter reads: a row layout resource, one ViewBinder per row slot,
 * an item click listener, a sticky-header flag, and the feed data and items. Every slot binder
 * except userBinder starts as one shared NoOpViewBinder, so a slot left unset binds nothing;
 * userBinder starts as null.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;

import java.util.List;

/**
 * Config values for the rows.
 */
public class RowBinderConfig<T> {


    /**
     * A single instance is shared by all slots; its ? super View bound lets it fill slots typed
     * for TextView, ImageView or Switch.
     */
    private final ViewBinder<T, ? super View> defaultBinder = new NoOpViewBinder<>();

    /**
     * Package-private, so only code in this package can replace the default row layout.
     */
    int rowLayout = R.layout.recycler_row;



    public ViewBinder<T, ? super TextView> headerTextBinder = defaultBinder;

    public ViewBinder<T, ? super ImageView> avatarBinder = defaultBinder;

    public ViewBinder<T, ? super ImageView> logoBinder = defaultBinder;

    public ViewBinder<T, ? super Switch> switchBinder = defaultBinder;

    /**
     * The default listener ignores item clicks.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    public ViewBinder<T, ? super TextView> titleBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> subtitleBinder = defaultBinder;

    public ViewBinder<T, ? super ImageView> thumbnailBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> captionBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> footerTextBinder = defaultBinder;

    public ViewBinder<T, ? super View> dividerBinder = defaultBinder;

    public ViewBinder<T, ? super View> spacerBinder = defaultBinder;

    public ViewBinder<T, ? super ImageView> badgeBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> tagBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> timeBinder = defaultBinder;

    public ViewBinder<T, ? super ImageView> iconBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> linkBinder = defaultBinder;

    public ViewBinder<T, ? super ImageView> photoBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> countBinder = defaultBinder;

    public ViewBinder<T, ? super ImageView> overlayBinder = defaultBinder;

    public ViewBinder<T, ? super View> containerBinder = defaultBinder;

    public ViewBinder<T, ? super View> extraBinder = defaultBinder;

    /**
     * Unlike the other slots, this one is typed for AppUser rather than T and stays null until
     * assigned.
     */
    public ViewBinder<AppUser, ? super View> userBinder = null;

    /**
     * Headers do not stick unless this is set to true.
     */
    boolean stickyHeaders = false;


    FeedData feedData;
    List<T> items;
}
