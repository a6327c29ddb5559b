/*
 * Fluent builder that gathers the row items, the row layout, an item click listener and one
 * ViewBinder per row slot; build then passes the builder itself, with the context, to the
 * RecyclerViewAdapter constructor. Every setter returns this and overwrites the previous value, so
 * the last call wins, and values are stored as given without checks.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velnevio.stsevents.R;

import java.util.List;

public class RecyclerAdapterBuilder<T> {
    List<T> items;

    /**
     * One shared NoOpViewBinder is the default for every binder slot; because it is typed ? super
     * View, it fits fields that accept TextView, ImageView or Switch binders.
     */
    private final ViewBinder<T, ? super View> defaultBinder = new NoOpViewBinder<>();
    int layoutResId = R.layout.recycler_row;
    ViewBinder<T, ? super TextView> titleBinder = defaultBinder;
    ViewBinder<T, ? super ImageView> thumbnailBinder = defaultBinder;
    ViewBinder<T, ? super ImageView> bookmarkedBinder = defaultBinder;
    ViewBinder<T, ? super Switch> switchBinder = defaultBinder;
    /**
     * The default listener ignores clicks, so the field is never null unless null is passed in.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };
    ViewBinder<T, ? super TextView> subheadBinder = defaultBinder;
    ViewBinder<T, ? super ImageView> visitedBinder = defaultBinder;
    ViewBinder<T, ? super ImageView> imageBinder = defaultBinder;
    /**
     * No setter writes pretitleBinder, so only code in this package can replace its no-op default.
     */
    ViewBinder<T, ? super TextView> pretitleBinder = defaultBinder;

    /**
     * Writes the same slot as setAudioBinder but accepts only ViewBinder<T, ImageView>, so a
     * binder typed for View has to go through setAudioBinder instead.
     */
    public RecyclerAdapterBuilder<T> setVisitedBinder(ViewBinder<T, ImageView> imageBinder) {
        this.visitedBinder = imageBinder;
        return this;
    }

    public RecyclerAdapterBuilder<T> setThumbnailBinder(ViewBinder<T, ? super ImageView> thumbnailBinder) {
        this.thumbnailBinder = thumbnailBinder;
        return this;
    }

    /**
     * Builds from the current state; items stay null unless setItems was called.
     */
    public RecyclerViewAdapter<T> build(final Context context) {
        return new RecyclerViewAdapter<>(context, this);
    }



    /**
     * Like setVisitedBinder, this accepts only a binder typed exactly for ImageView.
     */
    public RecyclerAdapterBuilder<T> setImageBinder(ViewBinder<T, ImageView> toThumbnailBinder) {
        this.imageBinder = toThumbnailBinder;
        return this;
    }

    public RecyclerAdapterBuilder<T> setItems(List<T> values) {
        this.items = values;
        return this;
    }

    public RecyclerAdapterBuilder<T> setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Replaces the default R.layout.recycler_row.
     */
    public RecyclerAdapterBuilder<T> setLayoutResId(int rowResId) {
        layoutResId = rowResId;
        return this;
    }

    public RecyclerAdapterBuilder<T> setSubheadBinder(ViewBinder<T, ? super TextView> subheadBinder) {
        this.subheadBinder = subheadBinder;
        return this;
    }

    public RecyclerAdapterBuilder<T> setSwitchBinder(ViewBinder<T, ? super Switch> switchBinder) {
        this.switchBinder = switchBinder;
        return this;
    }

    public RecyclerAdapterBuilder<T> setBookmarkedBinder(ViewBinder<T, ? super ImageView> bookmarkedBinder) {
        this.bookmarkedBinder = bookmarkedBinder;
        return this;
    }

    public RecyclerAdapterBuilder<T> setTitleBinder(ViewBinder<T, ? super TextView> titleBinder) {
        this.titleBinder = titleBinder;
        return this;
    }

    /** The binder of the row's audio icon (the adapter feeds it the visited binder slot). */
    public RecyclerAdapterBuilder<T> setAudioBinder(ViewBinder<T, ? super ImageView> audioBinder) {
        this.visitedBinder = audioBinder;
        return this;
    }

    /** Same as setLayoutResId. */
    public RecyclerAdapterBuilder<T> setLayout(int rowResId) {
        return setLayoutResId(rowResId);
    }

    /**
     * Another alias; all three layout setters write layoutResId.
     */
    public RecyclerAdapterBuilder<T> setLayoutId(int rowResId) {
        return setLayoutResId(rowResId);
    }

    /** Same as setOnItemClickListener. */
    public RecyclerAdapterBuilder<T> setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        return setOnItemClickListener(onItemClickListener);
    }
}
