/*
 * Shows a list of strings as day rows in a RecyclerView and forwards row taps to an
 * AdapterView.OnItemClickListener. Each row is inflated from glance_day_item, its TextView is
 * tinted with the color given to the constructor, and it is bound to the string at its position. A
 * tap travels from DayViewHolder.onClick through dispatchItemClick to the listener. Holders read
 * the listener through the adapter at click time, so a listener set after rows exist still
 * receives taps.
 */
package com.velnevio.mydefaultpname.glance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.stsevents.R;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter {

    private AdapterView.OnItemClickListener itemClickListener;
    private List<String> items;
    private int textColor;


    /**
     * The list reference is kept as given, and getItemCount and onBindViewHolder read it directly,
     * so it must not be null.
     */
    public DateAdapter(List data, int textColor) {
        this.items = data;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    /**
     * Does nothing while no listener is set; otherwise passes null as the parent, the row view,
     * the holder's current adapter position and its item id.
     */
    static void dispatchItemClick(DateAdapter adapter, DayViewHolder viewHolder) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(
                    null,
                    viewHolder.itemView,
                    viewHolder.getAdapterPosition(),
                    viewHolder.getItemId());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((DayViewHolder) viewHolder).setDayText(items.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View dayItem = LayoutInflater.from(parent.getContext())
                                           .inflate(R.layout.glance_day_item, parent, false);

        // Every holder gets the same textColor, which is fixed when the adapter is constructed.
        return new DayViewHolder(dayItem, this, textColor);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView dayText;
        private DateAdapter adapter;


        public DayViewHolder(View view, DateAdapter adapter, int textColor) {
            super(view);
            // The holder handles its own row's clicks and keeps the adapter so the tap can reach
            // dispatchItemClick.
            view.setOnClickListener(this);
            this.adapter = adapter;
            dayText = (TextView)view.findViewById(R.id.glance_day);
            dayText.setTextColor(textColor);
        }

        public void setDayText(String dayText) {
            this.dayText.setText(dayText);
        }

        @Override
        public void onClick(View v) {
            dispatchItemClick(adapter, this);
        }
    }
}
