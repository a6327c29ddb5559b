/*
 * Adapts grouped search results to an expandable list, where each group is a LinkTarget from the
 * sections list and its children are the list that the children map holds for that target. Group
 * rows show the target's label with its child count. Child rows inflate the layout that the
 * group's getEnd() names and pick a binding path from getStart(). Most kinds are wrapped in a
 * ListableItem and filled by bindItem, presenters and feed entries go through injected binders,
 * and more-info elements are drawn directly with a WebView and a click listener. Views are cached
 * through a RowTag that holds the view holder and the group it was inflated for, and the click
 * listeners call notifyDataSetChanged so rows are drawn again.
 */
package com.velnevio.mydefaultpname.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.MoreInfoListItem;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserListItem;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeListItem;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothItem;
import com.velnevio.mydefaultpname.booths.BoothStaffItem;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentListItem;
import com.velnevio.mydefaultpname.domain.lead.retrieval.LeadListItem;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.recycler.RowBinderConfig;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presentations.SessionSearchItem;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterSearchItem;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.slideview.LinkTarget;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberListItem;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoListItem;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.HashMap;
import java.util.List;

public class UniversalSearchExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Order defines group positions. Each target supplies the header label, the row kind
	 * (getStart), the child layout resource (getEnd) and the slot passed to list items.
	 */
	private List<LinkTarget> 		sections;
	/**
	 * Raw lists whose elements must match the type that the section's getStart value casts to in
	 * getChildView, otherwise the cast throws ClassCastException.
	 */
	private HashMap<LinkTarget, List> children;
	
	/**
	 * Must be an Activity whenever the input method service is available, because getChildView
	 * casts it to hide the keyboard.
	 */
	private Context 					context 	 = null;
	private ImageLoader 				imageLoader  = null;
	private ImageOptions  				imageOptions = null;
	private Conference 					conference 	 = null;
	
	/**
	 * Records which group a child view was inflated for, since each group may inflate a different
	 * layout.
	 */
	private static class RowTag {
		public int position;
		public UniversalItem item;
		public RowTag(UniversalItem myItem, int pos) {
			position = pos;
			item = myItem;
		}	
	}
	
	/**
	 * These three binders come from the builder passed to the constructor and are used only for
	 * presenter rows (start 2).
	 */
	private final ViewBinder<PresenterData, ? super TextView> titleBinder;
	private final ViewBinder<PresenterData, ? super ImageView> bookmarkBinder;
	private final ViewBinder<PresenterData, ? super ImageView> thumbnailBinder;
	private final RowBinderConfig<FeedData> feedBinders;
	
	static class UniversalItem {

		@BindView(R.id.position_tv) @Nullable TextView position;
		
		@BindView(R.id.row_pretitle_tv) @Nullable TextView pretitle;
		@BindView(R.id.row_title_tv) @Nullable TextView title;
		@BindView(R.id.row_bookmarked_iv) @Nullable ImageView bookmarked;
		@BindView(R.id.row_visited_iv) @Nullable ImageView visited;
		@BindView(R.id.row_subhead_tv) @Nullable TextView subhead;
		@BindView(R.id.row_second_subhead_tv) @Nullable TextView secondSubhead;
		@BindView(R.id.row_timestamp_tv) @Nullable TextView timestamp;
		@BindView(R.id.row_icon_iv) @Nullable ImageView thumbnail;
		@BindView(R.id.row_filesize_tv) @Nullable TextView filesize;
		@BindView(R.id.continuable) @Nullable TextView continuable;
		@BindView(R.id.row_extra_tv) @Nullable TextView extra;
		
		@BindView(R.id.badge1) @Nullable ImageView badge1;
		@BindView(R.id.badge2) @Nullable ImageView badge2;
		@BindView(R.id.badgeHolder) @Nullable RelativeLayout badgeHolder;
		
		@BindView(R.id.moreInfoColoredBar) @Nullable RelativeLayout secondSubheadm;
		@BindView(R.id.moreInfoTitle) @Nullable TextView titlem;
		@BindView(R.id.arrow_iv) @Nullable ImageView arrowView;
		@BindView(R.id.bodyWebview) @Nullable WebView webView;
		@BindView(R.id.webViewContainer) @Nullable LinearLayout webViewContainer;
		
		@BindView(R.id.row_cell) @Nullable View cell;
		@BindView(R.id.secondary_layout_holder) @Nullable View secondaryLayoutHolder;
		@BindView(R.id.row_switch) @Nullable Switch compoundButton;
		@BindView(R.id.row_image_iv) @Nullable ImageView image;
		@BindView(R.id.row_likes) @Nullable TextView rowLikes;
		@BindView(R.id.row_like) @Nullable TextView rowLike;
		@BindView(R.id.row_like_iv) @Nullable ImageView rowLikeImage;
		@BindView(R.id.row_share) @Nullable TextView rowShare;
		@BindView(R.id.row_share_iv) @Nullable ImageView rowShareImage;
		@BindView(R.id.row_comment) @Nullable TextView rowComment;
		@BindView(R.id.row_comment_iv) @Nullable ImageView rowCommentImage;
		@BindView(R.id.commentsHolder) @Nullable LinearLayout comment1;
		@BindView(R.id.feed_user_block) @Nullable View appUserBlock;

		UniversalItem(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Filled by the generated binding class, which sets webView from the bodyWebview view.
	 */
	static class MoreInfoItem {

		WebView webView;
	}
	
	/**
	 * Stores references to the given list and map rather than copies, and takes only the three
	 * presenter binders from the builder.
	 */
	public UniversalSearchExpandableListAdapter(Context context, 
													List<LinkTarget> sections, 
													HashMap<LinkTarget, List> children,
													ImageLoader imageLoader,
													Conference conf,
													ImageOptions imageOptions,
													RecyclerAdapterBuilder<PresenterData> builder,
													RowBinderConfig<FeedData> feedBinders) {
		this.context 	  = context;
		this.sections 	  = sections;
		this.children 	  = children;
		this.imageLoader  = imageLoader;
		this.conference   = conf;
		this.imageOptions = imageOptions;
		this.titleBinder = builder.titleBinder;
		this.bookmarkBinder = builder.bookmarkedBinder;
		this.thumbnailBinder = builder.thumbnailBinder;
		this.feedBinders = feedBinders;
	}
	
	/**
	 * Assumes the section has an entry in the map. The list only asks for positions below
	 * getChildrenCount, which reports 0 when the entry is missing.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(sections.get(groupPosition)).get(childPosition);
	}

	/**
	 * Ids are plain positions, so they are unique only within a group, consistent with
	 * hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Reuses or inflates a row view, then binds the child according to its section's start value.
	 * Padding is reset first on every call so that a recycled view does not keep a branch's custom
	 * padding.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		UniversalItem ui;
		// A cached view is reused only if it was inflated for this same group. For example, a view
		// tagged for group 1 that is offered for group 3 is discarded and a new one is inflated
		// from group 3's layout.
		if (convertView == null 
				|| (convertView.getTag() != null
				&& ((RowTag) convertView.getTag()).position != groupPosition)) {
			
			// Dismiss the keyboard
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// The cast assumes the adapter was built with an Activity context.
				Activity a = ((Activity)context);
				
				View view = a.getCurrentFocus();
				// With no focused view, a new unattached View is used so that there is still a
				// view to ask for a window token.
				if (view == null) {
					view = new View(a);
				}
				
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The inflated layout depends on the group, which is why reuse is limited to views
			// from the same group.
			convertView = infalInflater.inflate(sections.get(groupPosition).getEnd(), parent, false);
			ui = new UniversalItem(convertView);
			// The tag must be set here, because the reuse path reads the holder back from it.
			convertView.setTag(new RowTag(ui, groupPosition));
		} else {
			ui = ((RowTag) convertView.getTag()).item;
		}
		
		// The default vertical padding is 10; the booth branch sets it to 0 and the more-info
		// branch to 0, 0, 0, 3.
		convertView.setPadding(0, 10, 0, 10);
		
		// start chooses the data type and binding path, and posId is the section slot passed to
		// each list item constructor. A start value with no branch leaves the row as it was last
		// bound.
		int start = sections.get(groupPosition).getStart();
		int posId = sections.get(groupPosition).getSlot();
		
		if (start == 1) {
			PresentationData obj = (PresentationData) getChild(groupPosition, childPosition);
			PresentationListItem listItem = new PresentationListItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 2) {
			// Only title, bookmark and thumbnail are bound here; the other views keep whatever the
			// layout or a previous bind left there.
			PresenterData obj = (PresenterData) getChild(groupPosition, childPosition);
			titleBinder.bind(obj, ui.title, childPosition);
			bookmarkBinder.bind(obj, ui.bookmarked, childPosition);
			thumbnailBinder.bind(obj, ui.thumbnail, childPosition);
		} else if (start == 12) {
			PresentationData obj = (PresentationData) getChild(groupPosition, childPosition);
			SessionSearchItem listItem = new SessionSearchItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 11) {
			FeedData obj = (FeedData) getChild(groupPosition, childPosition);
			// Every feed binder is handed its view through bound() before any bind() call runs, so
			// each one has its view attached by the time data arrives.
			feedBinders.dividerBinder.bound(ui.cell);
			feedBinders.spacerBinder.bound(ui.secondaryLayoutHolder);
			feedBinders.titleBinder.bound(ui.title);
			feedBinders.avatarBinder.bound(ui.bookmarked);
			feedBinders.thumbnailBinder.bound(ui.thumbnail);
			feedBinders.switchBinder.bound(ui.compoundButton);
			feedBinders.subtitleBinder.bound(ui.subhead);
			feedBinders.captionBinder.bound(ui.secondSubhead);
			feedBinders.headerTextBinder.bound(ui.extra);
			feedBinders.footerTextBinder.bound(ui.timestamp);
			feedBinders.badgeBinder.bound(ui.image);
			feedBinders.tagBinder.bound(ui.rowLikes);
			feedBinders.timeBinder.bound(ui.rowLike);
			feedBinders.iconBinder.bound(ui.rowLikeImage);
			feedBinders.countBinder.bound(ui.rowShare);
			feedBinders.overlayBinder.bound(ui.rowShareImage);
			feedBinders.linkBinder.bound(ui.rowComment);
			feedBinders.photoBinder.bound(ui.rowCommentImage);
			feedBinders.containerBinder.bound(ui.comment1);
			feedBinders.extraBinder.bound(ui.appUserBlock);
			// The cell binder receives ui.cell, the view it was attached to.
			feedBinders.dividerBinder.bind(obj, ui.cell, childPosition);
			feedBinders.spacerBinder.bind(obj, ui.secondaryLayoutHolder, childPosition);
			feedBinders.titleBinder.bind(obj, ui.title, childPosition);
			feedBinders.avatarBinder.bind(obj, ui.bookmarked, childPosition);
			feedBinders.thumbnailBinder.bind(obj, ui.thumbnail, childPosition);
			feedBinders.switchBinder.bind(obj, ui.compoundButton, childPosition);
			feedBinders.subtitleBinder.bind(obj, ui.subhead, childPosition);
			feedBinders.captionBinder.bind(obj, ui.secondSubhead, childPosition);
			feedBinders.headerTextBinder.bind(obj, ui.extra, childPosition);
			feedBinders.footerTextBinder.bind(obj, ui.timestamp, childPosition);
			feedBinders.badgeBinder.bind(obj, ui.image, childPosition);
			feedBinders.tagBinder.bind(obj, ui.rowLikes, childPosition);
			feedBinders.timeBinder.bind(obj, ui.rowLike, childPosition);
			feedBinders.iconBinder.bind(obj, ui.rowLikeImage, childPosition);
			feedBinders.countBinder.bind(obj, ui.rowShare, childPosition);
			feedBinders.overlayBinder.bind(obj, ui.rowShareImage, childPosition);
			feedBinders.linkBinder.bind(obj, ui.rowComment, childPosition);
			feedBinders.photoBinder.bind(obj, ui.rowCommentImage, childPosition);
			feedBinders.containerBinder.bind(obj, ui.comment1, childPosition);
			feedBinders.extraBinder.bind(obj, ui.appUserBlock, childPosition);
		} else if (start == 5) {
			// Booth rows drop the default padding set above.
			convertView.setPadding(0, 0, 0, 0);
			BoothData obj = (BoothData) getChild(groupPosition, childPosition);
			BoothItem listItem = new BoothItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 14) {
			BoothStaffData obj = (BoothStaffData) getChild(groupPosition, childPosition);
			BoothStaffItem listItem = new BoothStaffItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 15) {
			LeadEntity obj = (LeadEntity) getChild(groupPosition, childPosition);
			LeadListItem listItem = new LeadListItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 3) {
			PosterData obj = (PosterData) getChild(groupPosition, childPosition);
			PosterListItem listItem = new PosterListItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 4) {
			PosterPresenterData obj = (PosterPresenterData) getChild(groupPosition, childPosition);
			PosterPresenterSearchItem listItem = new PosterPresenterSearchItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 6) {
			AppUser obj = (AppUser) getChild(groupPosition, childPosition);
			AppUserListItem listItem = new AppUserListItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 7) {
			AttendeeData obj = (AttendeeData) getChild(groupPosition, childPosition);
			AttendeeListItem listItem = new AttendeeListItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 8) {
			WhoData obj = (WhoData) getChild(groupPosition, childPosition);
			WhoListItem listItem = new WhoListItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 9) {
			DocumentData obj = (DocumentData) getChild(groupPosition, childPosition);
			DocumentListItem listItem = new DocumentListItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 10) {
			TeamMember obj = (TeamMember) getChild(groupPosition, childPosition);
			TeamMemberListItem listItem = new TeamMemberListItem(obj, conference, posId);
			bindItem(listItem, ui);
		} else if (start == 13) {
			// Each call wraps the element in a new MoreInfoListItem, and the click listener below
			// keeps that same instance.
			convertView.setPadding(0, 0, 0, 3);
			MoreInfoElement obj = (MoreInfoElement) getChild(groupPosition, childPosition);
			MoreInfoListItem listItem = new MoreInfoListItem(obj, conference, posId);
			
			WebView webView = ui.webView;
			TextView moreInfoTitle = ui.titlem;
			ImageView arrowView = ui.arrowView;
			LinearLayout webViewContainer = ui.webViewContainer;
			RelativeLayout moreInfoColoredBar = ui.secondSubheadm;
			
			// The title and the arrow tint share the bucket foreground color, while the colored
			// bar takes the bucket background color.
			moreInfoTitle.setText(listItem.getTitle2());
			moreInfoTitle.setTextColor(listItem.getBucketForegroundColor());
			moreInfoColoredBar.setBackgroundColor(listItem.getBucketBackgroundColor());
			ImageViewCompat.setImageTintList(arrowView, ColorStateList.valueOf(listItem.getBucketForegroundColor()));
			
			// 0 is an expandable HTML element; 1 to 3 open on click
			switch (listItem.getInfoElementType().ordinal()) {
			case 0:
				// A collapsed row hides the HTML and leaves the arrow at 0 degrees; an expanded
				// one shows the HTML and turns the arrow 90 degrees.
				if (!listItem.isExpanded()) {
					webViewContainer.setVisibility(View.GONE);
					arrowView.setRotation(0);
				} else {
					webViewContainer.setVisibility(View.VISIBLE);
					arrowView.setRotation(90);
				}
				
				webViewContainer.setBackgroundColor(listItem.getBackgroundColor());
				// Colors are passed as hex strings including alpha; for example 0xFF336699 becomes
				// "ff336699".
				UiHelper.loadColoredHtml(webView, listItem.getText(), UiHelper.getHeadingFontSize(), Integer.toHexString(listItem.getBackgroundColor()), Integer.toHexString(listItem.getForegroundColor()));
				arrowView.setVisibility(View.VISIBLE);
				moreInfoColoredBar.setOnClickListener(new MoreInfoClickListener(listItem));
				break;
				
			case 1:
			case 2:
			case 3:
				// These types show no inline content; tapping the bar acts through the listener
				// instead.
				webViewContainer.setVisibility(View.GONE);
				arrowView.setVisibility(View.GONE);
				moreInfoColoredBar.setOnClickListener(new MoreInfoClickListener(listItem));
				break;
			default:
				break;
			}
		}
		
		return convertView;
	}
	
	/**
	 * Handles taps on a more-info bar. Types 1 and 2 open the item's text as a document, type 3
	 * runs the element as a widget action, and every tap then toggles expansion and refreshes the
	 * list.
	 */
	private class MoreInfoClickListener implements View.OnClickListener {
		MoreInfoListItem mii;
		
		public MoreInfoClickListener(MoreInfoListItem myMi) {
			mii = myMi;
		}

		@Override
		public void onClick(View v) {
			switch (mii.getInfoElementType().ordinal()) {
			case 1:
			case 2:
				ActivityNavigator.openDocument(context, mii.getText());
				break;
				
			case 3:
				// A new tracker and action handler are built on each tap, from the conference's
				// event id, account and config.
				ItemTracker itemTracker = new ItemTracker(new ReportingDataDao(context), conference.getEventId());
			    WidgetActionHandler action = new WidgetActionHandler(context, new TileActionDispatcher(conference), conference.getAccount(), itemTracker,
			    	conference.getConfig());
			    action.handleWidgetClick(mii.getMoreInfoElement());
			    break;
			    
			default:
				break;
			}
			
			// Toggling runs for every type, not only the expandable one. The refresh makes
			// getChildView run again, which is what shows or hides the web content for type 0.
			mii.toggleExpanded();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 when the map has no list for the section, so such a group expands to nothing.
		return children.get(sections.get(groupPosition)) != null ? children.get(sections.get(groupPosition)).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return sections.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return sections.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		String headerTitle = sections.get(groupPosition).getLabel();

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.universal_search_row_title, parent, false);
		}
 		
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		// Bold is applied on every bind, so reused views always get it.
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle + " (" + getChildrenCount(groupPosition) + ")");

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Must stay false while the child and group ids are just positions.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * On tap, this displays the same icon that bindItem uses for the opposite bookmark state, then
	 * tells the item to toggle. The icon therefore shows the new state before the item changes.
	 */
	private class BookmarkClickListener implements View.OnClickListener {
		ListableItem it = null;
		
		public BookmarkClickListener(ListableItem myItem) {
			it = myItem;
		}

		@Override
		public void onClick(View v) {
			if (it.isBookmarked()) {
				imageLoader.displayPlaceholder((ImageView)v, "drawable://2131231001");
			} else {
				imageLoader.displayPlaceholder((ImageView)v, "drawable://2131231002");
			}
			it.onBookmarkToggled();
		}
	}
	
	/**
	 * Mirrors the bookmark listener: it shows the icon that bindItem uses for the opposite
	 * isSpeakerRow value, then calls onRecycled on the item.
	 */
	private class VisitedClickListener implements View.OnClickListener {
		ListableItem it = null;
		
		public VisitedClickListener(ListableItem myItem) {
			it = myItem;
		}

		@Override
		public void onClick(View v) {
			if (it.isSpeakerRow()) {
				imageLoader.displayPlaceholder((ImageView)v, "drawable://2131231420");
			} else {
				imageLoader.displayPlaceholder((ImageView)v, "drawable://2131231421");
			}
			it.onRecycled();
		}
	}

	/**
	 * Fills the generic row views from a ListableItem. Most branches only set values and never
	 * reset them, so state from a recycled row can show through, such as a badge rule.
	 */
	private void bindItem(ListableItem listItem, UniversalItem ui) {
		ImageView thumbnail = ui.thumbnail;
		TextView pretitle = ui.pretitle;
		TextView title = ui.title;
		ImageView bookmarked = ui.bookmarked;
		ImageView visited = ui.visited;
		TextView subhead = ui.subhead;
		TextView secondSubhead = ui.secondSubhead;
		TextView timestamp = ui.timestamp;
		TextView filesize = ui.filesize;
		TextView continuable = ui.continuable;
		TextView extra = ui.extra;
		RelativeLayout badgeHolder = ui.badgeHolder;
		ImageView badge1 = ui.badge1;
		ImageView badge2 = ui.badge2;
		
		// The title is parsed as HTML and is always drawn in white, whatever color the layout
		// sets.
		title.setText(Html.fromHtml(listItem.getTitle2()));
		title.setTextColor(context.getColor(R.color.white));
		// The pretitle is hidden when the row is not highlighted.
		if (listItem.isHighlighted()) {
			// Unlike the else branch, this branch does not check for null, so a highlighted item
			// needs a layout that has the pretitle view.
			pretitle.setVisibility(View.VISIBLE);
			pretitle.setText(listItem.getFormattedTitle());
		} else if (pretitle != null) {
			pretitle.setVisibility(View.GONE);
		}

		// show bookmarked icon
		if (listItem.isBookmarkable()) {
			// A new listener is attached on each bind, so the tap acts on the item currently shown
			// in this recycled row.
			bookmarked.setOnClickListener(new BookmarkClickListener(listItem));

			if (listItem.isBookmarked()) {
				// A bookmarked item gets the resource ending 002 and an unbookmarked one gets 001;
				// the click listener swaps them.
				imageLoader.displayPlaceholder(bookmarked, "drawable://2131231002");
			} else {
				imageLoader.displayPlaceholder(bookmarked, "drawable://2131231001");
			}
		} else if (bookmarked != null) {
			bookmarked.setVisibility(View.INVISIBLE);
		}

		// show visited icon
		if (listItem.isSession()) {
			// The visited icon and its listener are set only for session items.
			visited.setOnClickListener(new VisitedClickListener(listItem));

			if (listItem.isSpeakerRow()) {
				imageLoader.displayPlaceholder(visited, "drawable://2131231421");
			} else {
				imageLoader.displayPlaceholder(visited, "drawable://2131231420");
			}
		}

		// show badge icon
		if (listItem.isSelectable()) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
			// The title is placed left of the badge holder so that the two badges do not overlap
			// it.
			layoutParams.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
			
			thumbnail.setVisibility(View.GONE);
			// Both badges are cleared and their pending loads cancelled before new loads start, so
			// a recycled row never shows a previous item's image.
			badge1.setImageBitmap(null);
			badge1.setImageDrawable(null);
			imageLoader.cancelDisplay(badge1);
			badge2.setImageBitmap(null);
			badge2.setImageDrawable(null);
			imageLoader.cancelDisplay(badge2);
			
			// The description and location strings are loaded as image sources for the two badges.
			// A blank value hides its badge.
			if (DefaultValues.isNotBlank(listItem.getDescription())) {
				ImageBinder.displayImage(imageLoader, badge1, listItem.getDescription(), imageOptions);
			} else {
				badge1.setVisibility(View.GONE);
			}
			
			if (DefaultValues.isNotBlank(listItem.getLocation())) {
				ImageBinder.displayImage(imageLoader, badge2, listItem.getLocation(), imageOptions);
			} else {
				badge2.setVisibility(View.GONE);
			}
		} else if (listItem.hasIcon()) {
			// The thumbnail is cleared and its load cancelled before the item's icon URL loads,
			// and its visibility comes from the item.
			thumbnail.setImageBitmap(null);
			thumbnail.setImageDrawable(null);
			imageLoader.cancelDisplay(thumbnail);
			thumbnail.setVisibility(listItem.getIconVisibility());
			ImageBinder.displayImage(imageLoader, thumbnail, listItem.getIconUrl(), imageOptions);
		} else if (thumbnail != null) {
			thumbnail.setVisibility(View.GONE);
		}

		// show timestamp
		if (listItem.hasTimestamp()) {
			String str = listItem.getTimestamp();
			// The timestamp, file size and subhead pass INVISIBLE, while the second subhead below
			// passes GONE.
			UiHelper.setTextOrVisibility(timestamp, str, str, View.INVISIBLE);
		}

		// show filesize
		if (listItem.hasFilesize()) {
			String str = listItem.getFilesize();
			UiHelper.setTextOrVisibility(filesize, str, str, View.INVISIBLE);
		}

		// show subhead
		if (listItem.hasSubhead()) {
			String str = listItem.getSubhead();
			UiHelper.setTextOrVisibility(subhead, str, str, View.INVISIBLE);
		}
		
		if (listItem.hasSecondSubhead()) {
			String str = listItem.getSecondSubhead();
			UiHelper.setTextOrVisibility(secondSubhead, str, str, View.GONE);
		}
		
		// hide continued-from label
		if (continuable != null) {
			// The continued-from label is always hidden in search results.
			continuable.setVisibility(View.GONE);	
		}
		
		// show extra information
		if (listItem.isExpandable()) {
			// Expandable items show the extra view; this branch has no null check, so their layout
			// must contain that view.
			extra.setVisibility(View.VISIBLE);
		} else if (extra != null) {
			extra.setVisibility(View.GONE);
		}
	}
}
