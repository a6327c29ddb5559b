/*
 * Spinner adapter with two drop-down modes. In simple mode, the entry at selectedIndex is replaced
 * by an empty TextView. In the styled mode, grey country headings are drawn at fixed positions
 * over a custom item layout.
 */
package com.velnevio.mydefaultpname.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class StateSpinnerAdapter<T> extends ArrayAdapter<T> {
Context context; 
    
    Boolean useSimpleDropdown;
	private int selectedIndex;

    public StateSpinnerAdapter(Context context, int resourceId, List<T> objects, int selectedIndex, Boolean useSimpleDropdown) {
    
        super(context, resourceId, objects); 
        
        this.selectedIndex = selectedIndex;
    	ArrayList<T> states = (ArrayList<T>) objects;
        
    	this.context = context;
    	
    	this.useSimpleDropdown = useSimpleDropdown;
    	
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        
    	if (useSimpleDropdown) {
    		TextView view = new TextView(context);
    		View result = view;
    		
    		// The entry at selectedIndex gets a new TextView with no text. Every other position
    		// uses the default drop-down view, and passing null means no old view is reused.
    		if (position == selectedIndex) {
    			view.setVisibility(View.VISIBLE);
    		} else {
    			result = super.getDropDownView(position, null, parent);
    		} 

    		return result;
		} else {
			if (convertView == null) {
		        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        convertView = inflater.inflate(R.layout.state_spinner_dropdown_item, null);
			}
	        
			TextView text = (TextView) convertView.findViewById(R.id.state_item);
			
			// Positions 0 and 52 become grey "UNITED STATES" and "CANADA" headings in the inflated
			// layout, and the second gets extra padding. Other positions return the base adapter's
			// view instead, so any passed-in or inflated view is dropped.
			if (position == 0) {
				text.setText("UNITED STATES");
				text.setTextColor(Color.GRAY); 
			} else if (position == 52) {
				text.setText("CANADA");
				text.setTextColor(Color.GRAY); 
				text.setPadding(20, 40, 0, 20);
			} else {
				convertView = super.getDropDownView(position, null, parent);
			}
			
			return convertView;
	    }
	}
}
