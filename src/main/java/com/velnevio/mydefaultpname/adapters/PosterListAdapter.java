/*
 * Binds PosterData entries to row views, showing an optional thumbnail, poster number, title, an
 * audio label and a bookmark toggle. The posters are copied into a private list at construction,
 * and child views found at inflation are cached in a PosterViewHolder tag for recycled rows. A
 * bookmark tap flips the icon and the poster's bookmark state for the current account, saves the
 * poster through the PosterRepository, records a SyncData entry for the current event and passes
 * it to ActivityNavigator.syncEventData.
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

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class PosterListAdapter extends ArrayAdapter {
    
	protected Conference conference = null;
	List<PosterData> posters = null;
	PosterRepository posterStore = null;
	boolean showThumbnails = false;
	int layoutResId = 0;
	AccountDetails account = null;
	
	private ImageLoader imageLoader = null;
	
	public PosterListAdapter (Context context, int resource, List<PosterData> posters, PosterRepository posterStore, ImageLoader imageLoader, boolean showThumbnails, boolean attendeeMode, Conference conference) {
		super(context, resource);
		layoutResId = resource;
		this.imageLoader = imageLoader;
		// A copy, so later changes to the caller's list do not change the rows shown.
		this.posters = new ArrayList<PosterData>(posters);
		this.posterStore = posterStore;
		this.showThumbnails = showThumbnails;
		
		// Read once here and used for every bookmark toggle and sync record this adapter makes.
		account = EventScribeApplication.getAccountDetails();
		
		EventScribeApplication.getAppInfo();
		EventScribeApplication.getConfigInfo();
		this.conference = conference;
	}
	
	public PosterData getPosterAt(int index) {
		return posters.get(index);
	}
	
	@Override
	public int getCount() {
		return posters != null ? posters.size() : 0;
	}

	public Object getItem(int position) {
		return posters.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		TextView title;
		ImageView icon;
		ImageView bookmark;
		TextView posterNumber;
		TextView subhead;
		TextView audioLabel;

		/*
		 * Get the resources for the current match view object.
		 */
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(layoutResId, parent, false);

			icon = (ImageView) view.findViewById(R.id.list_icon);
			title = (TextView) view.findViewById(R.id.list_content);
			bookmark = (ImageView) view.findViewById(R.id.bookmarked);
			subhead = (TextView) view.findViewById(R.id.list_subhead);
			posterNumber = (TextView) view.findViewById(R.id.posterNumberTV);
			audioLabel = (TextView) view.findViewById(R.id.hasAudioTV);
			// The label's inflated height is kept in its tag, because rows without audio shrink it
			// to 0 and a recycled row with audio needs that height back.
			audioLabel.setTag(audioLabel.getLayoutParams().height);
			
			if (!showThumbnails) icon.setVisibility(View.GONE);
			
			PosterViewHolder viewHolder = new PosterViewHolder();
			viewHolder.title = title;
			viewHolder.icon = icon;
			viewHolder.bookmark = bookmark;
			viewHolder.subhead = subhead;
			viewHolder.posterNumber = posterNumber;
			viewHolder.audioLabel = audioLabel;
			view.setTag(viewHolder);
		} else {
			view = convertView;
			final PosterViewHolder holder = (PosterViewHolder) view.getTag();
			icon = holder.icon;
			title = holder.title;
			bookmark = holder.bookmark;
			posterNumber = holder.posterNumber;
			audioLabel = holder.audioLabel;
		}
		
		final PosterData poster = posters.get(position);
			
		// Clears the recycled icon and cancels any pending load, so an image requested for the
		// view's earlier poster cannot appear on this one.
		icon.setImageBitmap(null);
		icon.setImageDrawable(null);
		imageLoader.cancelDisplay(icon);
		
		// The icon stays INVISIBLE, keeping its space, while the thumbnail loads at the size named
		// by the thumbnail_poster_size string; posters without a bitmap, or with thumbnails off,
		// collapse it to GONE.
		if(poster.bmpExists() && showThumbnails) {
	    	icon.setVisibility(View.INVISIBLE);
			ImageBinder.displayImage( imageLoader, icon, poster.getThumbnailURL(getContext().getResources().getString(R.string.thumbnail_poster_size)), defaultImageOptions);
		} else {
			icon.setVisibility(View.GONE);
		}
		
		// A new listener on each bind ties the bookmark view to the poster now shown in this
		// recycled row.
		bookmark.setOnClickListener(new PosterBookmarkClickListener(poster));
		
			if(DefaultValues.isTruthyString(poster.getBookmarked())) {
				imageLoader.displayPlaceholder(bookmark, "drawable://"+ R.drawable.bookmark_checked);
			} else {
				imageLoader.displayPlaceholder(bookmark, "drawable://"+ R.drawable.bookmark_unchecked);
			}				
		
		UiHelper.setSpannedTextOrVisibility(posterNumber , poster.getPosterNumber(), Html.fromHtml(poster.getPosterNumber()), View.GONE);
		StringBuilder sb = new StringBuilder(); 
		// Where the islarge resource is true, the title is wrapped in bold tags before HTML
		// rendering.
		if(getContext().getResources().getBoolean(R.bool.islarge)) {
			title.setText(Html.fromHtml(sb.append("<b>")
										  .append(poster.getPosterTitle())
										  .append("</b>")
									.toString()));
		} else {
			title.setText(Html.fromHtml(poster.getPosterTitle()));	
		}
			
		// Rows without audio collapse the label to zero height; rows with audio restore the
		// height recorded at inflation.
		if (poster.hasAudio()) {
			ViewGroup.LayoutParams audioParams = audioLabel.getLayoutParams();
			// Restores the height saved in the tag at inflation; the cast relies on that tag
			// holding an Integer.
			audioParams.height = (Integer) audioLabel.getTag();
			audioLabel.setLayoutParams(audioParams);
			audioLabel.setVisibility(View.VISIBLE);
		} else
			ViewStyler.setHeight(audioLabel, 0);
					
		
		return view;
	}
	
	private class PosterBookmarkClickListener implements View.OnClickListener {

		PosterData poster = null;
		public PosterBookmarkClickListener(PosterData poster) {
			this.poster = poster;
		}
		
		@Override
		public void onClick(View v) {
			// The poster is toggled before getSyncPostData is read, so the sync record carries the
			// new state.
			if(DefaultValues.isTruthyString(poster.getBookmarked())) {
				imageLoader.displayPlaceholder((ImageView) v, "drawable://"+ R.drawable.bookmark_unchecked);
				poster.toggleBookmark(account, false);
			} else {
				imageLoader.displayPlaceholder((ImageView) v, "drawable://"+ R.drawable.bookmark_checked);
				poster.toggleBookmark(account, true);
			}
			posterStore.update(poster);

			// Each tap creates a new SyncData record for the current event, keyed by poster ID and
			// the poster data type.
			SyncDataDao sd = new SyncDataDao(getContext(), conference);
			SyncData obj = new SyncData();
			obj.setDataId(poster.getPosterID());
			obj.setDataType(SyncData.POSTER_DATA_TYPE);
			obj.setPostData(poster.getSyncPostData(account));
			sd.createForCurrentEvent(obj);
			ActivityNavigator.syncEventData(getContext(), obj, null, null);
		}

	}
	
	/**
	 * Options for thumbnail loads, built once and shared by every instance.
	 */
	private static final ImageOptions defaultImageOptions = ImageBinder.createImageOptions(true, true, true);
	
	/**
	 * Child views of one inflated poster row, kept as the row's tag.
	 */
	private static class PosterViewHolder {
		public TextView title;
		public ImageView icon;
		public ImageView bookmark;
		public TextView posterNumber;
		public TextView subhead;
		public TextView audioLabel;
	}
}
