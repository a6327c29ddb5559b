/*
 * Adapter that renders browse menu items in an expandable list. It picks one of three group
 * layouts from each item's hidden and header flags, and uses one recycled layout for all child
 * rows. Group and child data are looked up on every call from the list passed in, which is kept by
 * reference rather than copied into the adapter.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnevio.stsevents.R;

import java.util.List;

/**
 * Group rows are the given BrowseMenuItem list. Each group's children come from its getChildren list.
 */
public class MenuAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<BrowseMenuItem> groups;
	
	public MenuAdapter(Context context, List<BrowseMenuItem> groups) {
		this.context = context;
		this.groups = groups;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    /**
     * Holds the child row's TextView in the view's tag, so recycled child views skip findViewById.
     */
    public static class ViewHolder {
        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Calls getChildren without a null check; the list reaches this only for indexes below
		// getChildrenCount, which is 0 when the child list is null.
		return groups.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child and group reports id 0, which is consistent with hasStableIds returning
		// false.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

        TextView textView;

        if (convertView == null) {
			convertView = inflater.inflate(R.layout.nav_expandable_item, parent, false);

            textView = (TextView) convertView.findViewById(R.id.list_content);
            convertView.setTag(new ViewHolder(textView));

		} else {
            textView = ((ViewHolder) convertView.getTag()).textView;
        }

        textView.setText(((BrowseMenuItem) getChild(groupPosition, childPosition)).getLabel());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<BrowseMenuItem> cList = groups.get(groupPosition).getChildren();
		// A null child list counts as zero children, so plain rows built without children show
		// nothing under them.
		return cList == null ? 0 : cList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v;
		BrowseMenuItem item = groups.get(groupPosition);

		// Hidden is checked before header, so an item with both flags uses the section-header
		// layout and never shows the expand arrow.
		if (item.isHidden()) {
			// Group views are inflated fresh on each call without a parent, and convertView is not
			// reused, unlike child views.
			v = inflater.inflate(R.layout.nav_list_header, null);
			((TextView) v.findViewById(R.id.list_item_section_text)).setText(item.getLabel());
		} else if (item.isHeader()) {
			v = inflater.inflate(R.layout.nav_expandable_text, null);
			((TextView) v.findViewById(R.id.list_content)).setText(item.getLabel());
			// The arrow is turned 90 degrees while the group is expanded and back to 0 when it is
			// collapsed.
			int rotate = isExpanded ? 90 : 0;
			v.findViewById(R.id.continuable).setRotation(rotate);
		} else {
			v = inflater.inflate(R.layout.nav_list_text, null);
			((TextView) v.findViewById(R.id.list_content)).setText(item.getLabel());
		}
		
		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
