/*
 * Renders presentation rows from a PresentationList, each with a title, an optional thumbnail, a
 * bookmark star, a subhead, a continuation icon and an audio badge. A presentation with a null id
 * is drawn as a session-style row. Its title comes from sessionFormatter, it shows the
 * continuation icon and its bookmark view is hidden, while rows with an id take their title from
 * the FormattedTitleSource callback. getItemViewType splits rows by whether the title is null, and
 * isEnabled combines that with the selectable flag and the schedule code. Tapping the bookmark
 * goes through BookmarkClickListener, which updates the presentation, saves it through the
 * PresentationDao and queues a sync record.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.sessions.TemplateTitleFormatter;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class PresentationListAdapter extends ArrayAdapter<Object> {

	private LayoutInflater inflater;
	private int layoutResource;
	
	/**
	 * BookmarkClickListener uses this to save the presentation after each bookmark tap.
	 */
	PresentationDao listener = null;

	boolean showBookmarks = true;
	boolean showThumbnails = true;
	boolean showDetails = false;
	ConfigInfo config = null;
	Conference conference = null;
	/**
	 * These are configured labels, and indices 6 and 1 supply the room and author captions in the
	 * detail subhead.
	 */
	FieldRow labels = null;
	
	private ImageLoader imageLoader = null;
	private boolean selectable = true;
	private PresentationList presentations = null;
	private ImageOptions imageOptions = null;
	
	private FormattedTitleSource callback = null;
	private TemplateTitleFormatter sessionFormatter;
	
	public PresentationListAdapter(Context context, int layoutResource, PresentationList list, PresentationDao listener, ImageLoader imageLoader, boolean showBookmarks, boolean showThumbnails, boolean selectable, boolean details, FormattedTitleSource callback, Conference conference, ImageOptions imageOptions, TemplateTitleFormatter sessionFormatter) {
		super(context, layoutResource);
		
		this.layoutResource = layoutResource;
		this.imageOptions = imageOptions;
		this.showDetails = details;
		this.listener = listener;
		this.showBookmarks = showBookmarks;
		this.imageLoader = imageLoader;
		this.showThumbnails = showThumbnails;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectable = selectable;
		this.callback = callback;
		
		EventScribeApplication.getAccountDetails();
		EventScribeApplication.getAppInfo();
		
		this.config = EventScribeApplication.getConfigInfo();
		this.conference = conference;
		
		this.presentations = list;
		
		this.sessionFormatter = sessionFormatter;
		
		// Built once here through getConfig, so the captions reflect the config at construction
		// time.
		labels = new FieldRow(getConfig().getLabels());
	}
	
	/**
	 * If the field is null, this fetches the application config again, so the click listener can
	 * still read its messages and colours.
	 */
	protected ConfigInfo getConfig() {
		if (config == null) {
			config = EventScribeApplication.getConfigInfo();
		}
		
		return config;
	}
	
	@Override
	public int getCount() {
		return presentations.size();
	}

	@Override
	public Object getItem(int elementNum) {
		return presentations.get(elementNum);
	}

	/**
	 * Type 0 marks a presentation with no title, and isEnabled treats such rows as not clickable.
	 */
	@Override
	public int getItemViewType(int position) {
		Presentation p = presentations.get(position);
		
		if (p.getTitle() == null) {
			return 0;
		} else {
			return 1;
		}
	}
	
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		TextView content;
		ImageView icon;
		ImageView bmp;
		TextView subhead;
		ImageView continuable;
		ImageView audioImage;
		
		Presentation p = presentations.get(position);
		
		// Only a freshly inflated row gets its max line count and the first hiding of its bookmark
		// and thumbnail views. A recycled row keeps whatever its views already had, and the code
		// below resets visibility for each item.
		if (row == null) {
			row = inflater.inflate(layoutResource, parent, false);
			icon = (ImageView) row.findViewById(R.id.list_icon);
			content = (TextView) row.findViewById(R.id.list_content);
			content.setMaxLines(config.getEventJson().getPresentationSettings().getNumberOfSessionLines());
			bmp = (ImageView) row.findViewById(R.id.bookmarked);
			subhead = (TextView) row.findViewById(R.id.list_subhead);
			continuable = (ImageView) row.findViewById(R.id.continuable);
			
			if (!showBookmarks) {
				bmp.setVisibility(View.GONE);
			} 
			
			if (!showThumbnails) {
				icon.setVisibility(View.GONE);
			}
			
			audioImage = (ImageView) row.findViewById(R.id.has_audio_image);
			
			row.setTag(new PresentationViewHolder(content, icon, bmp, subhead, continuable, position, audioImage));
		} else {
			PresentationViewHolder pvh = (PresentationViewHolder) row.getTag();
			icon = pvh.iconView;
			content = pvh.contentView;
			bmp = pvh.bookmarkView;
			subhead = pvh.subheadView;
			continuable = pvh.continuableView;
			audioImage = pvh.audioView;
		}
		
		// Clears the previous item's image and cancels any load still pending for this view. This
		// stops a recycled row from briefly showing, or later receiving, another presentation's
		// thumbnail.
		icon.setImageBitmap(null);
		icon.setImageDrawable(null);
		
		imageLoader.cancelDisplay(icon);
		
		// The bookmark view is shown only for items with an id. Its image checks the
		// external-favourite icon first, then bookmarked, then not bookmarked. Its click listener
		// is replaced on each bind, so it always targets the current item.
		if (showBookmarks && (p.getId() != null)){
			bmp.setVisibility(View.VISIBLE);
			bmp.setOnClickListener(new BookmarkClickListener(p));
			if (p.isExternalFav()) {
				imageLoader.displayBitmap(bmp, "drawable://2131230990");
			} else if (p.isBookmarked()) {
				imageLoader.displayBitmap(bmp, "drawable://2131231002");
			} else {
				imageLoader.displayBitmap(bmp, "drawable://2131231001");
			} 
		} else {
			bmp.setVisibility(View.GONE);
		}
		
		if (showThumbnails) {
			if (p.getId() == null) {
				icon.setVisibility(View.GONE);
			} else {
				// A thumbnail needs an id, at least one slide and a valid thumbnail URL. It is
				// then set INVISIBLE rather than GONE, so it keeps its space in the layout while
				// ImageBinder loads the image, and every other case uses GONE.
				if (p.getSlidesCount(false) == 0) {
					icon.setVisibility(View.GONE);
				} else {
					if (URLUtil.isValidUrl(p.getThumbnailURL())) {

						icon.setVisibility(View.INVISIBLE);
						ImageBinder.displayImage(imageLoader, icon, p.getThumbnailURL(), imageOptions);
					} else {
						icon.setVisibility(View.GONE);
					}
				}
			}
		}
		
		content.setTextColor(getContext().getColor(R.color.white));

		if (p.getId() == null) {
			content.setText(Html.fromHtml(sessionFormatter.resolve(p.getNumber(), p.getTitle())));
		} else {
			content.setText(Html.fromHtml(callback.resolve(p.getNumber(), p.getTitle())));
		}
		
		// The speakers layout gets a multi-line subhead: a time length when timeDisplay is true,
		// otherwise the display date above "start-end", plus a "Room:" line when a room is set.
		// Its icon follows bmpExists instead of the thumbnail rules above.
		if (layoutResource == R.layout.speakers_presentation_list) {
			if (p.timeDisplay()) {
				subhead.setText(p.getTimeLength());
			} else {
				subhead.setText(Html.fromHtml(p.getDisplayDate()+"<br/>"+p.getStartTime()+"-"+p.getEndTime()));
			}
			
			if (EventUtils.isNotEmpty(p.getRoom())) {
				subhead.append(Html.fromHtml(("<br/>Room: "+p.getRoom())));
			}
			subhead.setSingleLine(false);
			subhead.setVisibility(View.VISIBLE);			
			
			if (p.bmpExists()) {
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.GONE);
			}
		} else {
			// With a room of "101" and authors "A, B" this builds "ROOMLABEL: 101 | AUTHORLABEL:
			// A, B". The separator appears only when both parts are present.
			if (showDetails) {
				StringBuilder sb = new StringBuilder();
				
				if (EventUtils.isNotEmpty(p.getRoom())) {
					sb.append(labels.getLabel(6));
					sb.append(": ");
					sb.append(p.getRoom());
				}
				
				if (EventUtils.isNotEmpty(p.getAuthorsDisplay())) {
					if (EventUtils.isNotEmpty(p.getRoom())) {
						sb.append(" | ");
					}
					
					sb.append(labels.getLabel(1));
					sb.append(": ");
					// Authors are parsed as HTML before being appended, so tags are turned into
					// text rather than shown literally, and the StringBuilder keeps only the
					// characters.
					sb.append(Html.fromHtml(p.getAuthorsDisplay()));
				}
				
				// With details on but no room or authors, the subhead is hidden.
				if (sb.length() > 0) {
					subhead.setText(sb);
					subhead.setVisibility(View.VISIBLE);
				} else {
					subhead.setVisibility(View.GONE);
				}
			
			} else {
				subhead.setVisibility(View.GONE);
			}
		}
		
		// This runs after the subhead logic, so for a null-id row the subhead ends up INVISIBLE
		// whatever the branches above chose.
		if (p.getId() == null) {
			continuable.setVisibility(View.VISIBLE);
			imageLoader.displayBitmap(continuable, "drawable://2131231263");
			subhead.setVisibility(View.INVISIBLE);
		} else {
			if (continuable != null) {
				continuable.setVisibility(View.GONE);
			}
		}
		
		// The audio badge is shown if hasAudio returns true for either flag value, and layouts
		// without that view skip this step.
		if (audioImage != null) {
			if (p.hasAudio(true, p.getPresentationData()) || 
				p.hasAudio(false, p.getPresentationData())) {
				audioImage.setVisibility(View.VISIBLE);
			} else {
				audioImage.setVisibility(View.GONE);
			}
		}
		
		return row;
	}

	/**
	 * A row is clickable only if the adapter is selectable, the item has a title and its schedule
	 * code is not "G".
	 */
	@Override
	public boolean isEnabled(int position) {
		return selectable && (getItemViewType(position) != 0) && !"G".equals(presentations.get(position).getScheduleCode());
	}
	
	@Override
	public int getViewTypeCount() {
		// This must match the two values getItemViewType returns, so that titled and untitled rows
		// are recycled separately.
		return 2;
	}
	
	private class BookmarkClickListener implements View.OnClickListener {

		Presentation p = null;
		
		public BookmarkClickListener(Presentation p) {
			this.p = p;
		}
		
		@Override
		public void onClick(View v) {
			
			// Blocked items and external favourites only post a popup with the configured message
			// and nav colours. In the remaining case, the icon and the bookmark state flip
			// together.
			if (p.isBlockFav() && !p.isBookmarked()) {	
				EventBus.getDefault().post(new PopupData(getConfig().getCannotFavMessage(), 2500L, getConfig().getNavBgColor(), getConfig().getNavFgColor()));	
			} else if (p.isBlockFav() && p.isBookmarked()) {
				EventBus.getDefault().post(new PopupData(getConfig().getCannotUnfavMessage(), 2500L, getConfig().getNavBgColor(), getConfig().getNavFgColor()));			
			} else if (p.isExternalFav()) {
				EventBus.getDefault().post(new PopupData(getConfig().getCannotUnfavMessage(), 2500L, getConfig().getNavBgColor(), getConfig().getNavFgColor()));			
			} else {			
				if (p.isBookmarked()) {
					imageLoader.displayBitmap((ImageView) v, "drawable://2131231001");
					p.toggleBookmark(false);
				} else {
					imageLoader.displayBitmap((ImageView) v, "drawable://2131231002");
					p.toggleBookmark(true);
				}
			}

			// This runs in every branch, including the popup ones. The presentation is saved, a
			// sync record with its id and post data is stored for the current event, and a sync of
			// that record is started.
			listener.save(p);
			
			SyncDataDao sdDao = new SyncDataDao(PresentationListAdapter.this.getContext(), conference);
			SyncData syncData = new SyncData();
			syncData.setDataId(p.getId());
			syncData.setDataType(SyncData.PRESENTATION_DATA_TYPE);
			syncData.setPostData(p.getSyncPostData());
			sdDao.createForCurrentEvent(syncData);
			
			ActivityNavigator.syncEventData(getContext().getApplicationContext(), syncData, null, null);		
		}
		
	}
	
	/**
	 * Caches a row's child views so getView can rebind a recycled row without repeating the
	 * lookups.
	 */
	private static class PresentationViewHolder {
		public TextView contentView;
		public ImageView iconView;
		public ImageView bookmarkView;
		public TextView subheadView; 
		public ImageView continuableView;
		public ImageView audioView;
		
		public PresentationViewHolder(TextView contentView, ImageView iconView, ImageView bookmarkView, TextView subheadView, ImageView continuableView, int position, ImageView audioView) {
			this.contentView = contentView;
			this.iconView = iconView;
			this.bookmarkView = bookmarkView;
			this.subheadView = subheadView;
			this.continuableView = continuableView;
			this.audioView = audioView;
		}
	}
}
