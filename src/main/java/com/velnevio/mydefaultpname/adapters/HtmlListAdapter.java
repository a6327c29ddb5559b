/*
 * Shows a list of strings as rows whose single text view renders each string as HTML. The
 * constructor keeps its own reference to the passed list, and getCount, getItem and getView all
 * read that list rather than the base adapter's storage. Rows are recycled through a holder tag,
 * so findViewById runs only when a row is first inflated.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.stsevents.R;

import java.util.List;

public class HtmlListAdapter extends ArrayAdapter<Object> {
	private List<String> items = null;
	private int layoutResource;
	
	public HtmlListAdapter(Context context, int layoutResource, List items) {
		super(context, layoutResource, items);
		
		this.items = items;
		this.layoutResource = layoutResource;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		TextView tv;
		
		if (row == null) {
			// Inflate the row (source) view
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(this.layoutResource, parent, false);
			// set the ViewHolder tag

			tv = (TextView) row.findViewById(R.id.list_content);
			StringViewHolder svh = new StringViewHolder();
			svh.textView = tv;
			row.setTag(svh);
		} else {
			// recycle the viewholder
			StringViewHolder svh = (StringViewHolder) row.getTag();
			// The cast works because every row this adapter inflates is given a StringViewHolder
			// tag in the branch above.
			tv = svh.textView;
		}
		
		// get the item
		String s = this.items.get(position);
		
		// modify its attributes to reflect content
		tv.setText(Html.fromHtml(s));

		return row;
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	private static class StringViewHolder {
		public TextView textView;
	}
}
