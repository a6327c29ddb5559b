/*
 * Binds each ListableRow to an inflated row layout: the title as HTML, a bookmark toggle, an
 * image-loaded icon, and an optional timestamp, filesize, subhead and continuation label. Child
 * views found at inflation are cached in a ViewHolder tag, so recycled rows skip findViewById.
 * Rows and their click state are read from the list passed in, which the superclass never sees. A
 * bookmark tap goes to BookmarkClickListener, which flips the icon and the row's own bookmark
 * state.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ListableRow;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import java.util.List;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * An adapter to provide interface between a ListView and a set
 * of ListableRow objects.
 */
public class ListableAdapter extends ArrayAdapter {
	/**
	 * Passed with every icon load to ImageBinder.
	 */
	protected ImageOptions imageOptions = null;
	List items = null;
	LayoutInflater inflater;
	int layoutResId;
	int displayMode;
	
	private ImageLoader imageLoader = null;
	private boolean selectable = true;

	public ListableAdapter (
			Context context,
			int resource,
			List items,
			int displayMode, ImageOptions imageOptions
			) {
		// The superclass gets no list, so getCount, getItem and getView read the items field
		// instead.
		super(context, resource);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutResId = resource;
		// Loader of type 0 from the factory, used for both icons and bookmark placeholders.
		imageLoader = ImageLoaderFactory.forType(0);
		
		this.displayMode = displayMode;	
		this.imageOptions = imageOptions;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		
		final ListableRow listable = (ListableRow) items.get(position);
		View view;
		TextView title;
		ImageView icon;
		ImageView bookmark;
		TextView subhead;
		TextView secondSubhead;
		TextView timestamp;
		TextView filesize;
		TextView continuable;

		/*
		 * Get the resources for the current match view object.
		 */
		if (convertView == null) {
			// First use of this row view: each child is looked up once and cached in a ViewHolder
			// set as the view's tag.
			view = inflater.inflate(layoutResId, parent, false);

			icon = (ImageView) view.findViewById(R.id.row_icon_iv);
			title = (TextView) view.findViewById(R.id.row_title_tv);
			bookmark = (ImageView) view.findViewById(R.id.row_bookmarked_iv);
			subhead = (TextView) view.findViewById(R.id.row_subhead_tv);
			secondSubhead = (TextView) view.findViewById(R.id.row_second_subhead_tv);
			filesize = (TextView) view.findViewById(R.id.row_filesize_tv);
			timestamp = (TextView) view.findViewById(R.id.row_timestamp_tv);
			continuable = (TextView) view.findViewById(R.id.continuable);
			ViewHolder viewHolder = new ViewHolder(title, icon, bookmark, subhead, secondSubhead, filesize, timestamp, continuable);
			view.setTag(viewHolder);
		} else {
			// Recycled view: its children come from the tag set at inflation, so every field below
			// is reset for the new row.
			view = convertView;
			final ViewHolder holder = (ViewHolder) view.getTag();
			icon = holder.icon;
			title = holder.title;
			bookmark = holder.bookmark;
			subhead = holder.subhead;
			timestamp = holder.timestamp;
			filesize = holder.fileSize;
			continuable = holder.continuable;
		}
		title.setText(Html.fromHtml(listable.getTitle(displayMode)));

		/* Set the bookmark icon and a listener for the click if the row
		 * supports bookmarking.
		 */
		if(listable.hasBookmark()) {
			bookmark.setOnClickListener(new BookmarkClickListener(listable));
			bookmark.setVisibility(View.VISIBLE);

			if(listable.isBookmarked()) {
				imageLoader.displayPlaceholder(bookmark, "drawable://"+ R.drawable.bookmark_checked);
			} else {
				imageLoader.displayPlaceholder(bookmark, "drawable://"+ R.drawable.bookmark_unchecked);
			}
		} else {
			// The bookmark is hidden here; bookmarkable rows make it visible again above.
			bookmark.setVisibility(View.INVISIBLE);
		}
		
		icon.setVisibility(listable.getIconVisibility());
		// Clears the recycled icon and cancels any pending load, so an image requested for the
		// view's earlier row cannot land on this one.
		icon.setImageBitmap(null);
		icon.setImageDrawable(null);
		imageLoader.cancelDisplay(icon);
		/*
		 * Set the icon image field if this listable row should display one.
		 */
		icon.setVisibility(View.INVISIBLE);
		// Rows without an icon leave it INVISIBLE, still taking its space in the layout.
		if(listable.hasIcon()){
			ImageBinder.displayImage( imageLoader, icon, listable.getIconURL(), imageOptions);
		}

		
		// Rows without a timestamp, filesize or subhead clear the recycled view's old text.
		if(listable.hasTimestamp()) {
			String date = listable.getTimestamp();
			UiHelper.setTextOrVisibility(timestamp, date , date, View.INVISIBLE);
		} else {
			timestamp.setText("");
		}
		if(listable.hasFilesize()) {
			String size = listable.getFilesize();
			UiHelper.setTextOrVisibility(filesize, size , size, View.INVISIBLE);
		} else {
			filesize.setText("");
		}
		if(listable.hasSubhead(displayMode)) {
			String str = listable.getSubhead(displayMode);
			UiHelper.setTextOrVisibility(subhead, str , str, View.INVISIBLE);
		} else {
			subhead.setText("");
		}
		
		// Uses VISIBLE and GONE, so the label takes no space on rows that are not continuable.
		if(listable.continuable()) {
			continuable.setVisibility(View.VISIBLE);
		} else if(continuable != null) {
			continuable.setVisibility(View.GONE);
		}

		return view;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// While selectable is true, clicks follow each row's isClickable; otherwise every row is
		// disabled.
		return selectable ? ((ListableRow) items.get(position)).isClickable() : false;
	}
	
	@Override
	public int getViewTypeCount() {
		// SectionedAdapter adds this count when it offsets the view types of later sections.
		return 2;
	}
	
	/**
	 * Holds the row it was made for; a new listener is set on each bind, so a recycled bookmark
	 * view always toggles the row now shown.
	 */
	private class BookmarkClickListener implements View.OnClickListener {

		ListableRow listable = null;
		public BookmarkClickListener(ListableRow listable) {
			this.listable = listable;
		}
		
		@Override
		public void onClick(View v) {
			// The icon is set to the opposite of the current state, then toggleBookmark is given
			// the negated value.
			if(listable.isBookmarked()) {
				imageLoader.displayPlaceholder((ImageView) v, "drawable://"+ R.drawable.bookmark_unchecked);
			} else {
				imageLoader.displayPlaceholder((ImageView) v, "drawable://"+ R.drawable.bookmark_checked);
			}
			listable.toggleBookmark(!listable.isBookmarked());
		}

	}
	
	private static final ImageOptions defaultOptions = new ImageOptions.Builder()
    .cacheOnDisk(true).cacheInMemory(true)
    .resetViewBeforeLoading(true).considerExifParams(true)
    .build();

	
	/**
	 * Child views of one inflated row, stored as the row's tag.
	 */
	private static class ViewHolder {
		public TextView title;
		public ImageView icon;
		public ImageView bookmark;
		public TextView subhead;
		public TextView secondSubhead;
		public TextView fileSize;
		public TextView timestamp;
		public TextView continuable;

		public ViewHolder(TextView title, ImageView icon, ImageView bookmark, TextView subhead, TextView secondSubhead, TextView fileSize, TextView timestamp, TextView continuable) {
			this.title = title;
			this.icon = icon;
			this.bookmark = bookmark;
			this.subhead = subhead;
			this.secondSubhead = secondSubhead;
			this.fileSize = fileSize;
			this.timestamp = timestamp;
			this.continuable = continuable;
		}
	}
}
