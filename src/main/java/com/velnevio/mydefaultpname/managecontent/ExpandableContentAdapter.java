/*
 * Shows search results as an expandable list with one header per LinkTarget group and one row per
 * child item. The constructor keeps the caller's group list and child map as given, and the
 * positions in that list are the group positions. getChildView inflates or reuses a row, caches
 * its views in a ChildViewHolder, and uses the group's start value to pick the data class and
 * ListableItem wrapper for each child. bindRow then fills the row from that wrapper. The bookmark
 * and visited icons get listeners that swap their image on tap and notify the item.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserListItem;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeListItem;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothItem;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.slideview.LinkTarget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterListItem;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableContentAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ImageLoader imageLoader = null;
	private ImageOptions imageOptions = null;
	private Conference conference = null;
	/**
	 * Order gives the group positions; each element is also the key for its children in
	 * childrenByGroup.
	 */
	private List<LinkTarget> groups;
	/**
	 * Raw lists whose element type depends on the group's start value, matching the casts in
	 * getChildView; a group with no entry counts as having zero children.
	 */
	private HashMap<LinkTarget, List> childrenByGroup;
	
	/**
	 * Constructor
	 * @param context the activity requesting this adapter.
	 * @param listDataHeader The list of headers. For example: presentations, posters.
	 * @param listChildData The data for each header. For example: presentation 1, presentation 2.
	 * @param imageLoader loads images within the list.
	 * @param conf the conference being used.
	 * @param imgOpt the options used when loading images.
	 */
	@SuppressWarnings("rawtypes")
	public ExpandableContentAdapter(Context context, List<LinkTarget> listDataHeader,
			HashMap<LinkTarget, List> listChildData, ImageLoader imageLoader, Conference conf, 
			ImageOptions imgOpt) {
		// The list and map are stored by reference, so later changes to them show up in the
		// adapter on its next call.
		this.context = context;
		groups = listDataHeader;
		childrenByGroup = listChildData;
		this.imageLoader = imageLoader;
		conference = conf;
		imageOptions = imgOpt;
	}

	/**
	 * The deprecation warning comes from the single-argument Html.fromHtml calls below.
	 */
	@SuppressWarnings("deprecation")
	private void bindRow(ListableItem item, ChildViewHolder vh) {

		ImageView f_Ic = vh.icon;
		TextView f_Pt = vh.preTitle;
		TextView f_T = vh.title;
		ImageView f_Bm = vh.bookmarkedIcon;
		ImageView f_Vis = vh.visitedIcon;
		TextView f_St = vh.subhead;
		TextView f_Fs = vh.fileSize;
		TextView f_Ts = vh.timestamp;
		TextView f_Cont = vh.continuableText;
		TextView f_Exp = vh.extraText;
		RelativeLayout f_Bh = vh.badgeHolder;
		ImageView f_B1 = vh.badge1;
		ImageView f_B2 = vh.badge2;
		
		// Set title.
		f_T.setText(Html.fromHtml(item.getTitle2()));
		
		// The pre-title is shown for highlighted items and hidden otherwise, so a recycled row
		// does not keep it from an earlier highlighted item.
		if(item.isHighlighted()){	
			f_Pt.setVisibility(View.VISIBLE);
			// The formatted title is wrapped in parentheses, so "Keynote" is shown as "(Keynote)".
			f_Pt.setText(Html.fromHtml("(" + item.getFormattedTitle() + ")"));
		} else if(f_Pt != null){
			f_Pt.setVisibility(View.GONE);
		}
		
		// Set icons
		if (item.isBookmarkable()) {
			// A new listener is set on every bind, so a reused row's icon acts on the item now
			// shown and not the one bound before.
			f_Bm.setOnClickListener(new BookmarkClickListener(item));
			
			// The image chosen here is the one BookmarkClickListener shows for the opposite state,
			// so a tap flips the icon.
			if(item.isBookmarked()) {
				imageLoader.displayPlaceholder(f_Bm, "drawable://2131231002");
			} else {
				imageLoader.displayPlaceholder(f_Bm, "drawable://2131231001");
			}
		}

		if (item.isSession()){
			// The visited icon's image depends on isSpeakerRow, and VisitedClickListener shows the
			// other image when tapped.
			f_Vis.setOnClickListener(new VisitedClickListener(item));
			
			if(item.isSpeakerRow()){
				imageLoader.displayPlaceholder(f_Vis, "drawable://2131231421");
			} else {
				imageLoader.displayPlaceholder(f_Vis, "drawable://2131231420");
			}
		}
		
		// Only non-selectable rows are bound fully; selectable rows hide the type icon and show
		// their badges.
		if(!item.isSelectable()){			
			if(item.hasIcon()){
				// The image is cleared and cancelDisplay is called before the new load, so a
				// reused row does not keep the previous item's icon.
				f_Ic.setImageBitmap(null);
				f_Ic.setImageDrawable(null);
				imageLoader.cancelDisplay(f_Ic);
				
				// The visibility comes from the item, so an item can keep the icon slot while
				// hiding it.
				f_Ic.setVisibility(item.getIconVisibility());
				imageLoader.displayImageWithOptions(f_Ic, item.getIconUrl(), imageOptions);
			} else if(f_Ic != null){
				f_Ic.setVisibility(View.GONE);
			}
					
			// Set timestamp, file size, subhead text.
			if(item.hasTimestamp()){
				String type = item.getTimestamp();
				// The same string is passed as both arguments, with INVISIBLE as the alternative
				// visibility. File size and subhead below use the same call shape.
				UiHelper.setTextOrVisibility(f_Ts, type, type, View.INVISIBLE);
			}
			if(item.hasFilesize()){
				String type = item.getFilesize();
				UiHelper.setTextOrVisibility(f_Fs, type, type, View.INVISIBLE);
			}
			if(item.hasSubhead()){
				String type = item.getSubhead();
				UiHelper.setTextOrVisibility(f_St, type, type, View.INVISIBLE);
			}
			// Non-selectable rows always hide the continuable text.
			if(f_Cont != null){
				f_Cont.setVisibility(View.GONE);
			}
			
			// Show the extra text only for expandable rows.
			if(item.isExpandable()){
				f_Exp.setVisibility(View.VISIBLE);
				
			} else if(f_Exp != null){
				f_Exp.setVisibility(View.GONE);
			}
		} else {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) f_T.getLayoutParams();
			// The rule is added to the title's existing layout params, which places the title to
			// the left of the badge holder so it does not run under the badges.
			lp.addRule(RelativeLayout.LEFT_OF, f_Bh.getId());

			// Hide type icon.
			f_Ic.setVisibility(View.GONE);
			
			// Clear badge icons
			f_B1.setImageBitmap(null);
			f_B1.setImageDrawable(null);
			imageLoader.cancelDisplay(f_B1);
			f_B2.setImageBitmap(null);
			f_B2.setImageDrawable(null);
			imageLoader.cancelDisplay(f_B2);
			
			// The badge image URLs come from the item's description and location. A blank value
			// hides that badge instead of loading it.
			if (DefaultValues.isNotBlank(item.getDescription())) {
				imageLoader.displayImageWithOptions(f_B1, item.getDescription(), imageOptions);
			} else {
				f_B1.setVisibility(View.GONE);
			}
			
			if (DefaultValues.isNotBlank(item.getLocation())) {
				imageLoader.displayImageWithOptions(f_B2, item.getLocation(), imageOptions);
			} else {
				f_B2.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Class that handles logic when a user taps the 'visited' icon for a row. 
	 */
	private class VisitedClickListener implements View.OnClickListener {

		/**
		 * This is the item from the bind that created the listener.
		 */
		ListableItem item = null;
		
		public VisitedClickListener(ListableItem item) {
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			// The image shown is the opposite of the one bindRow chose for the same isSpeakerRow
			// value, and then onRecycled is called on the item.
			if(item.isSpeakerRow()) {
				imageLoader.displayPlaceholder((ImageView) v, "drawable://2131231420");
			} else {
				imageLoader.displayPlaceholder((ImageView) v, "drawable://2131231421");
			}

			item.onRecycled();
		}
	}

	
	/**
	 * Class that handles logic when a user taps the Bookmark icon for a row. 
	 */
	private class BookmarkClickListener implements View.OnClickListener {

		ListableItem item = null;
		
		public BookmarkClickListener(ListableItem item) {
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			// The bookmark state is read before onBookmarkToggled runs, so the icon shows the
			// state the item will have after the toggle.
			if(item.isBookmarked()) {
				imageLoader.displayPlaceholder((ImageView) v, "drawable://2131231001");
			} else {
				imageLoader.displayPlaceholder((ImageView) v, "drawable://2131231002");
			}

			item.onBookmarkToggled();
		}
	}

	/**
	 * Stored as the row's view tag. It pairs the holder with the group position the row was
	 * inflated for, because each group can use a different layout.
	 */
	private static class ChildRowTag {
		public int position;
		public ChildViewHolder holder;

		public ChildRowTag(ChildViewHolder theHolder, int thePosition) {
			position = thePosition;
			holder = theHolder;
		}
	}

	
	/**
	 * Caches the findViewById results for one row. A field is null when the inflated layout has no
	 * view with that id.
	 */
	public static class ChildViewHolder {
		public TextView preTitle;
		public TextView title;
		public ImageView icon;
		public ImageView bookmarkedIcon;
		public ImageView visitedIcon;
		public TextView subhead;
		public TextView secondSubhead;
		public TextView fileSize;
		public TextView timestamp;
		public TextView continuableText;
		public TextView extraText;
		public ImageView badge1;
		public ImageView badge2;
		public RelativeLayout badgeHolder;
		
		public ChildViewHolder(TextView f_Pt, TextView f_T,
				ImageView f_Ic, ImageView f_Bm, ImageView f_Vis,
				TextView f_St,
				TextView f_Sh, TextView f_Fs, TextView f_Ts, TextView f_Cont,
				TextView f_Exp, ImageView f_B1, ImageView f_B2, RelativeLayout f_Bh) {
			preTitle = f_Pt;
			title = f_T;
			icon = f_Ic;
			bookmarkedIcon = f_Bm;
			visitedIcon = f_Vis;
			subhead = f_St;
			secondSubhead = f_Sh;
			fileSize = f_Fs;
			timestamp = f_Ts;
			continuableText = f_Cont;
			extraText = f_Exp;
			badge1 = f_B1;
			badge2 = f_B2;
			badgeHolder = f_Bh;

		}
	}
		
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Looks up the group's list by its LinkTarget key and then indexes into it.
		return childrenByGroup.get(groups.get(groupPosition)).get(childPosititon);
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder vh = null;
		
		// Create a new row or inflate.
		if(convertView == null || (convertView.getTag() != null && ((ChildRowTag)convertView.getTag()).position != groupPosition)) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout resource comes from the group's getEnd(). Passing false for attach leaves
			// it to the list to add the row.
			convertView = infalInflater.inflate(groups.get(groupPosition).getEnd(), parent, false);

			// Add components as we will need to modify them.
			ImageView f_Ic = (ImageView)convertView.findViewById(R.id.row_icon_iv);
			TextView f_Pt = (TextView)convertView.findViewById(R.id.row_pretitle_tv);
			TextView f_T = (TextView)convertView.findViewById(R.id.row_title_tv);
			ImageView f_Bm = (ImageView)convertView.findViewById(R.id.row_bookmarked_iv);
			ImageView f_Vis = (ImageView)convertView.findViewById(R.id.row_visited_iv);
			TextView f_St = (TextView)convertView.findViewById(R.id.row_subhead_tv);
			TextView f_Sh = (TextView)convertView.findViewById(R.id.row_second_subhead_tv);
			TextView f_Fs = (TextView)convertView.findViewById(R.id.row_filesize_tv);
			TextView f_Ts = (TextView)convertView.findViewById(R.id.row_timestamp_tv);
			TextView f_Cont = (TextView)convertView.findViewById(R.id.continuable);
			TextView f_Exp = (TextView)convertView.findViewById(R.id.row_extra_tv);
			ImageView f_B1 = (ImageView) convertView.findViewById(R.id.badge1);
			ImageView f_B2 = (ImageView) convertView.findViewById(R.id.badge2);
			RelativeLayout f_Bh = (RelativeLayout) convertView.findViewById(R.id.badgeHolder);
			
			vh = new ChildViewHolder(f_Pt,f_T,f_Ic,f_Bm,f_Vis,f_St,f_Sh,f_Fs,f_Ts,f_Cont,f_Exp,f_B1,f_B2,f_Bh);
			// Recording the group position here is what the reuse check above compares against.
			convertView.setTag(new ChildRowTag(vh, groupPosition));
		} else {
			vh = ((ChildRowTag)convertView.getTag()).holder;
		}
		
		// Padding is given in pixels and is reset on every bind, because the booth branch below
		// sets it to zero.
		convertView.setPadding(0, 10, 0, 10);
		
		int tableId = groups.get(groupPosition).getStart();
		int slot = groups.get(groupPosition).getSlot();

		// Start values map to data types as follows: 1 presentations, 2 presenters, 3 posters, 4
		// poster speakers, 5 booths, 6 app users and 7 attendees. Any other value binds nothing
		// and leaves the row as inflated or as last bound.
		if (tableId == 1) {
			PresentationData presData = (PresentationData) getChild(groupPosition, childPosition);
	    	bindRow(new PresentationListItem(presData, conference, slot), vh);
		} else if (tableId == 2) {
			PresenterData presener = (PresenterData) getChild(groupPosition, childPosition);
	    	bindRow(new PresenterListItem(presener, conference, slot), vh);
		} else if (tableId == 5) {
			convertView.setPadding(0, 0, 0, 0);
			BoothData booth = (BoothData) getChild(groupPosition, childPosition);
	    	bindRow(new BoothItem(booth, conference, slot), vh);
		} else if (tableId == 3) {
			PosterData poster = (PosterData) getChild(groupPosition, childPosition);
	    	bindRow(new PosterListItem(poster, conference, slot), vh);
		} else if (tableId == 4) {
			PosterSpeakerItem pItem = (PosterSpeakerItem) getChild(groupPosition, childPosition);
	    	bindRow(new PosterSpeakerListItem(pItem, conference, slot), vh);
		} else if (tableId == 6) {
			AppUser speaker = (AppUser) getChild(groupPosition, childPosition);
	    	bindRow(new AppUserListItem(speaker, conference, slot), vh);
		} else if (tableId == 7) {
			AttendeeData speaker = (AttendeeData) getChild(groupPosition, childPosition);
	    	bindRow(new AttendeeListItem(speaker, conference, slot), vh);
		} 

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with no entry in the map reports 0 instead of failing.
		return childrenByGroup.get(groups.get(groupPosition)) != null ?
				childrenByGroup.get(groups.get(groupPosition)).size() : 0;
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
		// Ids are plain positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The header is inflated once with no parent and then reused. Its text is the label
		// followed by the child count, such as "Posters (12)".
		String headerTitle = groups.get(groupPosition).getLabel();
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.universal_search_row_title,
					null);
		}

		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle +" ("+getChildrenCount(groupPosition)+")");

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row reports itself as selectable.
		return true;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
}
