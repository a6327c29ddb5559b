/*
 * Generic RecyclerView adapter whose rows are filled by per-view ViewBinder callbacks taken from a
 * RecyclerAdapterBuilder. onCreateViewHolder inflates the row layout, has ViewHolder bind its
 * views through Butter Knife and gives four binders a one-time look at the new views.
 * onBindViewHolder then hands the item, a view and the adapter position to each of eight binders.
 * Row clicks reach the builder's AdapterView.OnItemClickListener, and findTodayPosition treats the
 * items as PresentationData to pick a row matching the current time.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.stsevents.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecyclerViewAdapter<T> extends RecyclerView.Adapter {

    /**
     * The builder's list is held directly; getItemCount and getItem both read it.
     */
    private List<T> items;

    private int layoutId;
    private ViewBinder<T,? super TextView> titleBinder;
    private ViewBinder<T, ? super TextView> subheadBinder;
    private ViewBinder<T, ? super TextView> secondSubheadBinder;
    private final ViewBinder<T, ? super ImageView> thumbnailBinder;
    private ViewBinder<T, ? super ImageView> bookmarkedBinder;
    private final ViewBinder<T, ? super Switch> switchBinder;
    private ViewBinder<T, ? super ImageView> continuableBinder;
    private ViewBinder<T, ? super ImageView> audioBinder;

    private final LayoutInflater inflater;
    AdapterView.OnItemClickListener itemClickListener;

    RecyclerViewAdapter(Context context, RecyclerAdapterBuilder<T> builder) {
        this.items = builder.items;
        this.titleBinder = builder.titleBinder;
        this.itemClickListener = builder.onItemClickListener;
        this.layoutId = builder.layoutResId;
        this.bookmarkedBinder = builder.thumbnailBinder;
        this.thumbnailBinder = builder.bookmarkedBinder;
        this.switchBinder = builder.switchBinder;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.subheadBinder = builder.subheadBinder;
        this.audioBinder = builder.visitedBinder;
        this.continuableBinder = builder.imageBinder;
        this.secondSubheadBinder = builder.pretitleBinder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        final T item = items.get(i);

        // Each binder is called without a null check, so the builder must supply all eight; views
        // missing from the layout arrive here as null, so binders must handle a null view.
        this.titleBinder.bind(item, holder.title, holder.getAdapterPosition());
        this.bookmarkedBinder.bind(item, holder.bookmarked, holder.getAdapterPosition());
        this.thumbnailBinder.bind(item, holder.thumbnail, holder.getAdapterPosition());
        this.switchBinder.bind(item, holder.compoundButton, holder.getAdapterPosition());
        this.subheadBinder.bind(item, holder.subhead, holder.getAdapterPosition());
        this.secondSubheadBinder.bind(item, holder.secondSubhead, holder.getAdapterPosition());
        this.audioBinder.bind(item, holder.audio, holder.getAdapterPosition());
        this.continuableBinder.bind(item, holder.continuable, holder.getAdapterPosition());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is passed only
        // so the root's layout params are kept.
        View view = inflater.inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view, this);

        // bound runs once per new holder, unlike bind which runs for every item shown, so it suits
        // setup that does not depend on the item.
        this.titleBinder.bound(holder.title);
        this.subheadBinder.bound(holder.subhead);
        this.secondSubheadBinder.bound(holder.secondSubhead);
        this.thumbnailBinder.bound(holder.thumbnail);

        return holder;
    }

    /**
     * Get item.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    public int findTodayPosition() {
        // The pattern gives full weekday, month name, day and year in the default locale; each
        // item's getDate must use the same format and locale to match.
        SimpleDateFormat simpDate = new SimpleDateFormat("EEEE, MMMM d, yyyy");
        String date = "";
        int settedPosition = 0;
        int countAdd = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // The cast throws ClassCastException when the adapter holds anything other than
            // PresentationData.
            PresentationData ss = (PresentationData) items.get(i);
            Date currentDate = new Date();
            String todaysDate = simpDate.format(new Date());
            // The start time is read as Unix seconds and scaled to milliseconds; non-numeric text
            // throws NumberFormatException.
            long currentTime = Long.parseLong(ss.getStartUNIX()) * 1000;
            Date convertedCurrentDate = new Date(currentTime);

            if (todaysDate.equals(ss.getDate())) {
                // The loop stops at the first of today's items whose start is not yet past, so the
                // result is the last of today's items already started.
                if (!currentDate.after(convertedCurrentDate)) {
                    break;
                }
                //this block to handle two session at same time
                if (i > 0 && date.equalsIgnoreCase(ss.getStart())) {
                    countAdd++;
                } else {
                    countAdd = 0;
                }
                date = ss.getStart();
                settedPosition = i;
            }
        }
        // Example: today's items 3 and 4 both start at the same time and have begun, item 5 has
        // not; i=3 sets countAdd 0, i=4 sets countAdd 1, i=5 breaks, giving 4 - 1 = 3. With no
        // items for today it returns 0.
        return settedPosition - countAdd;
    }

    /**
     * Provide a reference to the type of views you're using.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.row_title_tv)
        TextView title;
        @BindView(R.id.row_thumbnail_iv)
        ImageView thumbnail;
        @BindView(R.id.row_bookmarked_iv)
        ImageView bookmarked;
        @BindView(R.id.row_subhead_tv)
        TextView subhead;
        @BindView(R.id.row_second_subhead_tv)
        TextView secondSubhead;
        @BindView(R.id.row_filesize_tv)
        TextView filesize;
        @BindView(R.id.row_timestamp_tv)
        TextView timestamp;
        @BindView(R.id.continuable)
        ImageView continuable;
        @BindView(R.id.position_tv)
        TextView position;
        @BindView(R.id.row_switch)
        Switch compoundButton;
        @BindView(R.id.has_audio_image)
        ImageView audio;

        /**
         * The holder keeps its adapter so a click can reach the adapter's itemClickListener.
         */
        final RecyclerViewAdapter adapter;

        ViewHolder(View view, RecyclerViewAdapter adapter) {
            super(view);
            this.adapter = adapter;
            // Butter Knife runs the generated binding, which fills the annotated fields from this
            // row view.
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // No AdapterView exists, so the parent is null; the listener must be set, and the id
            // is RecyclerView.NO_ID unless stable ids are enabled.
            adapter.itemClickListener.onItemClick(null, view, getAdapterPosition(), getItemId());
        }
    }
}
