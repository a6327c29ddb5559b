/*
 * Renders each category string as a list row, reusing recycled rows through a ViewHolder tag. When
 * enabled, the row's find icon posts a TextHolder carrying that category on EventBus. The list
 * lives in its own field and is served by getCount and getItem, since the ArrayAdapter superclass
 * is given no items.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.stsevents.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryRowAdapter extends ArrayAdapter<Object> {

	private List<String> items = null;
	private int rowLayoutId;
	private boolean showFindButton = false;
	
	public CategoryRowAdapter(Context context, int rowLayoutId,
			List<String> items, boolean showFindButton) {
		super(context, rowLayoutId);
		
		this.showFindButton = showFindButton;
		this.rowLayoutId = rowLayoutId;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// Counts the held list, which is the caller's list itself, not a copy.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	
		final String item = items.get(position);
		
	    ViewHolder holder;
		ImageView iv;
		TextView tv;	
		
		// Inflates and looks up the two child views only for a new row; recycled rows read them
		// back from the tag set here.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(rowLayoutId, parent, false);
			
			iv = (ImageView) convertView.findViewById(R.id.find_exhibitor);
			tv = (TextView) convertView.findViewById(R.id.list_content);

			holder = new ViewHolder();
		 	
			holder.contentView = tv;
			holder.findIcon = iv;
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
			iv = holder.findIcon;
			tv = holder.contentView;			
		}
	
		tv.setText(item);
		
	
		// show or hide find button
		if (this.showFindButton) {
			// The listener is replaced on every bind so a recycled row posts its current category,
			// not the one it first showed.
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					EventBus.getDefault().post(new TextHolder(item));
				}
				
			});
			
		} else {
			iv.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder {
		public TextView contentView;
		public ImageView findIcon;
	
	}
	
	
	
}
