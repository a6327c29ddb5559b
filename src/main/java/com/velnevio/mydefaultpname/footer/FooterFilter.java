/*
 * Builds a bottom-docked footer of radio buttons, one per label entry, inside a caller-supplied
 * parent, and reports selection through the caller's listener. A Builder gathers colors, layouts,
 * labels and the initially selected value. show() inflates the footer, docks it at the parent's
 * bottom, moves an optional anchor view above it and then calls populateButtons. That method picks
 * a FooterStyle from the style level and stroke color, styles each button by its place in the row
 * and checks the initial one.
 */
package com.velnevio.mydefaultpname.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.stsevents.R;

import java.util.Iterator;
import java.util.Map;

public class FooterFilter {

	private final String selectedValue;
	private Context context;
	private int textColor;
	private int backgroundColor;
	
	private int strokeColor;
	/**
	 * Levels below 2 leave all styling to the layout XML.
	 */
	private int styleLevel;
	private ViewGroup footerView;
	private int footerLayoutId;
	private int buttonLayoutId;
	private ViewGroup parentGroup;
	private Map<String, String> labels;
	private RadioGroup.OnCheckedChangeListener checkedListener;
	private View anchorView;
	
	private int maxLines;
	
	/**
	 * Package-private; instances come from Builder.build(), which copies every builder setting.
	 */
	FooterFilter(Builder builder) {
		this.context = builder.context;
		this.textColor = builder.textColor;
		this.backgroundColor = builder.backgroundColor;
		this.strokeColor = builder.strokeColor;
		this.styleLevel = builder.styleLevel;
		this.footerLayoutId = builder.footerLayoutId;
		this.buttonLayoutId = builder.buttonLayoutId;
		this.parentGroup = builder.parentGroup;
		this.anchorView = builder.anchorView;
		this.labels = builder.labels;
		this.checkedListener = builder.checkedListener;
		this.selectedValue = builder.selectedValue;
		
		this.maxLines = builder.maxLines;
	}
	
	public static class Builder {
		
		private Context context;
		private int textColor;
		private int backgroundColor;
		/**
		 * -1 marks that no stroke color was set; it is also the int Color.parseColor returns for
		 * opaque white, so an opaque white stroke takes the unstroked path.
		 */
		private int strokeColor = -1;
		private int styleLevel;
		private ViewGroup parentGroup;
		private View anchorView;
		private int footerLayoutId = R.layout.filter_footer_group;
		private int buttonLayoutId = R.layout.filter_footer_radio_button;
		private Map<String, String> labels;
		private RadioGroup.OnCheckedChangeListener checkedListener;
		
		private String selectedValue = null;
		
		/**
		 * Passed to setLines for each button, so every label gets exactly this many lines.
		 */
		private int maxLines = 1;
		
		public Builder(Context context) {
			this.context = context;
			this.textColor = context.getResources().getColor(R.color.ios_actionbar_button);
			this.backgroundColor = context.getResources().getColor(R.color.actionbar_background);
		}
		
		public Builder setAnchor(View anchor) {
			this.anchorView = anchor;
			return this;
		}
		
		/**
		 * Only text passing DefaultValues.hasText is parsed; text Color.parseColor rejects leaves
		 * the previous color, so a bad value keeps the resource default. The text and stroke
		 * setters follow the same rule.
		 */
		public Builder setBackgroundColor(String color) {
			if (DefaultValues.hasText(color)) {
				try {
					this.backgroundColor = Color.parseColor(color);
				} catch (IllegalArgumentException e) {
					//do nothing
				}
			}
			
			return this;
		}
		
		public FooterFilter build() {
			return new FooterFilter(this);
		}
		
		public Builder setSelectedValue(String value) {
			this.selectedValue = value;
			return this;
		}
		
		public Builder setMaxLines(int lines) {
			this.maxLines = lines;
			return this;
		}
		
		public Builder setTextColor(String color) {
			if (DefaultValues.hasText(color)) {
				try {
					this.textColor = Color.parseColor(color);
				} catch (IllegalArgumentException e) {
					//do nothing
				}
			}
			return this;
		}
		
		public Builder setStyleLevel(int level) {
			this.styleLevel = level;
			return this;
		}
		
		public Builder setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
			this.checkedListener = listener;
			return this;
		}
		
		public Builder setButtonLayout(int id) {
			this.buttonLayoutId = id;
			return this;
		}
		
		public Builder setLabels(Map<String, String> labels) {
			this.labels = labels;
			return this;
		}
		
		
		public Builder setStrokeColor(String color) {
			if (DefaultValues.hasText(color)) {
				try {
					this.strokeColor = Color.parseColor(color);
				} catch (IllegalArgumentException e) {
					//do nothing
				}
			}
			
			return this;
		}
		
		public Builder setParentGroup(ViewGroup group) {
			this.parentGroup = group;
			return this;
		}
		
		public Builder setFooterLayout(int layoutId) {
			this.footerLayoutId = layoutId;
			return this;
		}
		
	}
	
	public void show() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a root; its layout params come from the RelativeLayout params added
		// below.
		footerView = (ViewGroup)inflater.inflate(footerLayoutId,
				null);
		
		RadioGroup group = (RadioGroup)footerView.findViewById(R.id.footer_filter_group);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Docks the footer at the parent's bottom; this rule only takes effect when parentGroup is
		// a RelativeLayout.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		parentGroup.addView(footerView, lp);
		
		if (anchorView != null) {
			RelativeLayout.LayoutParams anchor = (RelativeLayout.LayoutParams)anchorView.getLayoutParams();
			// Keeps the anchor from lying under the footer; the anchor must already hold
			// RelativeLayout params, and the rule needs the footer's root view to carry an id.
			anchor.addRule(RelativeLayout.ABOVE, footerView.getId());
			anchorView.setLayoutParams(anchor);
		}
		
		populateButtons(footerView, group);
	}
	
	public void populateButtons(ViewGroup parentGroup, RadioGroup group) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		FooterStyle style = null;
		// Both branches give NoFooterStyle below level 2; at level 2 and up the unstroked case
		// passes the background color as the stroke, which makes checked text the background
		// color.
		if (this.strokeColor == -1) {
			//set up unstrokered
			style = styleLevel < 2 ? 
					new NoFooterStyle() 
					: new ColorFooterStyle(context, textColor, backgroundColor, 
							backgroundColor);
		} else {
			//set up strokered
			style = styleLevel < 2 ? new NoFooterStyle() 
					: new ColorFooterStyle(context,
							textColor, backgroundColor, strokeColor);
		}
		style.paintFooter(parentGroup);
		group.removeAllViews();
		// Detached so the setChecked calls below do not reach the caller's listener; it is
		// attached again after the loop.
		group.setOnCheckedChangeListener(null);
		boolean isFirst = true;
		
		// Buttons follow the map's iteration order.
		Iterator<Map.Entry<String, String>> iterator =  labels.entrySet().iterator();
		while (iterator.hasNext()) {
			 Map.Entry<String, String> label = iterator.next();
			 // An entry with an empty key is skipped; later labels are still added.
			 if(label.getKey().isEmpty())continue;
			 RadioButton rb = (RadioButton)inflater.inflate(buttonLayoutId, group, false);
			 rb.setText(label.getValue());
			 rb.setLines(maxLines);
			 float pxWidth = context.getResources().getDimension(R.dimen.footer_txt_width);
			 // Example with a 90px base width: "Home" (4 chars) gets 60px, "Schedule" (8) keeps
			 // 90px, and "Activity" or any label over 11 chars gets 130px.
			 if (label.getValue().length() < 7) {
				 pxWidth *= .67;
			 } else if (label.getValue().length() > 11 || label.getValue().equalsIgnoreCase("Activity")) {
				 pxWidth *= 1.45;
			 }
			 rb.setWidth((int)pxWidth);
			 // The key is stored as the tag so the listener can map the checked button back to its
			 // key.
			 rb.setTag(label.getKey());
			 group.addView(rb);
			 if (isFirst) {
				 // Position is judged by entries still left in the map, including empty-key
				 // entries that will be skipped, so a row whose last entry has an empty key has no
				 // button styled as last.
				 if (!iterator.hasNext()) {
					 style.styleSingle(rb);
					 // A lone button is always checked, whatever selectedValue says.
					 rb.setChecked(true);
				 } else {
					 style.styleFirst(rb);
					 // With no selected value the first button starts checked; otherwise a match
					 // below decides, and when nothing matches no button is checked.
					 if (selectedValue == null) {
						 rb.setChecked(true);
					 }
				 }
				 isFirst = false;
			 } else {
				 if (!iterator.hasNext()) {
					 style.styleLast(rb);
				 } else {
					 style.styleMiddle(rb);
				 }
			 }

			 // The selected value may name either a label or a key; checking a later button in the
			 // group unchecks the earlier one.
			 if (selectedValue != null && selectedValue.equals(label.getValue())) {
				 rb.setChecked(true);
			 } else if (selectedValue != null && selectedValue.equals(label.getKey())) {
				 rb.setChecked(true);
			 }

			 
		}
		group.setOnCheckedChangeListener(checkedListener);
	}
	
	public void setVisibility(int v) {
		// Must follow show(), which creates footerView.
		footerView.setVisibility(v);
	}
	
}
