/*
 * Spinner drop-down adapter that collapses one position into an empty, GONE TextView and, when
 * grayFirst is set, shows position 0 in gray. The hidden-position check comes first, so if
 * hiddenPosition is 0 that row is hidden rather than grayed.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down adapter that hides the item at one position and can show the
 * first item grayed out.
 */
public class HiddenItemAdapter<T> extends ArrayAdapter<T> {

	private boolean grayFirst = false;
	private int hiddenPosition;
	
	public HiddenItemAdapter(Context context, int textViewResourceId,
			List<T> objects, int hiddenPosition) {
		super(context, textViewResourceId, objects);
		this.hiddenPosition = hiddenPosition;
	}
	
	public HiddenItemAdapter(Context context, int textViewResourceId,
			List<T> objects, int hiddenPosition, boolean grayFirst) {
		super(context, textViewResourceId, objects);
		this.hiddenPosition = hiddenPosition;
		this.grayFirst = grayFirst;
	}
    
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
    	View v;
    	// convertView is never passed on, because a recycled view may be the GONE placeholder
    	// built for the hidden position, so each row is built fresh.
    	if(position == hiddenPosition && grayFirst) {
    		v = new TextView(getContext());
    		v.setVisibility(View.GONE);
    	} else if(position == 0 && grayFirst) {
    		// Only the text1 TextView of the newly built row is returned, tinted gray.
    		TextView tv = (TextView) super.getDropDownView(position, null, parent).findViewById(android.R.id.text1);
    		v = tv;
    		tv.setTextColor(Color.GRAY);
    	} else if(position == hiddenPosition) {
    		v = new TextView(getContext());
    		v.setVisibility(View.GONE);
    	} else {
    		v = super.getDropDownView(position, null, parent);
    	}
    	return v;
    }


	
}
