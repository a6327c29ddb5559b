/*
 * The list is kept in its own field and never passed to ArrayAdapter, so getCount and getItem are
 * overridden to read it. getView reuses rows through a ViewHolder kept in the row tag. It binds
 * the photo, the name, the organization and a bookmark icon. Tapping the icon flips the user's
 * bookmark between "1" and "0", saves the user, pushes that user through AppUserSyncer and
 * refreshes the conference screens.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.List;

/**
 * Displays app users with a bookmark toggle.
 */
public class AppUserSearchAdapter extends ArrayAdapter {

	/**
	 * Users being displayed
	 */
	List<AppUser> users = null;
	Conference conf = null;
	
	private ImageLoader imageLoader = null;
	private ConfigInfo config = null;
	private ImageOptions usersImageOptions = null;

	public AppUserSearchAdapter(Context context, int textViewResourceId,
			List<AppUser> sessionInfoArray, ImageLoader imageLoader, ImageOptions imageOptions, Conference conf) {
		super(context, textViewResourceId);
		// This is the caller's own list object, so changes the caller makes show up in the next
		// getCount and getView.
		this.users = sessionInfoArray;
		this.imageLoader = imageLoader;
		// Read once here, so later changes to the image flag are not seen by this adapter.
		this.config = EventScribeApplication.getConfigInfo();	
		this.usersImageOptions = imageOptions;
		this.conf = conf;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	/**
	 * Holds the four child views so a reused row skips findViewById.
	 */
	private static class ViewHolder {
		public TextView titleView;
		public TextView subtitleView;
		public ImageView bookmarkView;
		public ImageView iconView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuse the view to save memory, else, inflate the view.
		View row = convertView;
		ViewHolder holder;
		TextView titleView;
		TextView subtitleView;
		ImageView bookmarkView;
		ImageView iconView;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(
					R.layout.app_user_search_row, parent, false);

			titleView = (TextView) row.findViewById(R.id.list_content);
			subtitleView = (TextView) row.findViewById(R.id.list_subhead);
			bookmarkView = (ImageView) row.findViewById(R.id.bookmarked);
			iconView = (ImageView) row.findViewById(R.id.list_icon);

			holder = new ViewHolder();

			holder.titleView = titleView;
			holder.subtitleView = subtitleView;
			holder.bookmarkView = bookmarkView;
			holder.iconView = iconView;

			row.setTag(holder);

		} else {
			holder = (ViewHolder) row.getTag();
			titleView = holder.titleView;
			subtitleView = holder.subtitleView;
			bookmarkView = holder.bookmarkView;
			iconView = holder.iconView;
		}
		
		// Clears the old image and cancels any pending load. Without this, a recycled row could
		// show, or later receive, the previous user's photo.
		iconView.setImageBitmap(null);
		iconView.setImageDrawable(null);
		imageLoader.cancelDisplay(iconView);

		AppUser user = users.get(position);
			
		// The photo shows only when the config image flag is exactly "1" and the user's photo is
		// non-blank.
		if ("1".equals(config.getAppUserImageFlag()) && DefaultValues.isNotBlank(user.getPhoto())) {
			iconView.setVisibility(View.VISIBLE);
			ImageBinder.displayImage(imageLoader, iconView, user.getPhoto(), usersImageOptions);
		}
		else {
			// Hidden here; made visible again above when the row is reused for a user with a
			// photo.
			iconView.setVisibility(View.GONE);
		}
		
		// With both names present the title is "Last, First". Otherwise the names are joined with
		// no separator.
		if(user.getLastName().equals("") || user.getFirstName().equals("")){
			titleView.setText(user.getLastName()+user.getFirstName());
		}else{
			titleView.setText(user.getLastName()+ ", " +user.getFirstName());
		}
		
		subtitleView.setText(user.getOrganization());

		// The icon is picked from the stored bookmark value on every bind, so recycled rows always
		// match their user.
		if (DefaultValues.isTruthyString(user.getBookmarked())) {
			imageLoader.displayPlaceholder(bookmarkView, "drawable://2131231002");
		} else {
			imageLoader.displayPlaceholder(bookmarkView, "drawable://2131231001");
		}
		// A new listener is attached on each bind and captures the user now shown, so a tap on a
		// reused row acts on the right user.
		bookmarkView.setOnClickListener(new BookmarkClickListener(user));

		return row;
	}

	private class BookmarkClickListener implements View.OnClickListener {
		AppUser user = null;

		public BookmarkClickListener(AppUser user) {
			this.user = user;
		}

		@Override
		public void onClick(View v) {
			ImageView bookmarkButton = (ImageView) v;
			// The icon is swapped at once, before saving, so the tap shows without waiting on the
			// database.
			if (DefaultValues.isTruthyString(user.getBookmarked())) {
				imageLoader.displayPlaceholder(bookmarkButton,
						"drawable://2131231001");
				user.setBookmarked("0");
			} else {
				imageLoader.displayPlaceholder(bookmarkButton,
						"drawable://2131231002");
				user.setBookmarked("1");
			}
			// update
			AppUserDao uDao = new AppUserDao(getContext());
			// The change is saved locally before the sync push, so the stored row already holds
			// the new value.
			uDao.update(user);
			
			syncData(user);
	        
	        // Reloads the conference screens so other lists show the new bookmark state.
	        ActivityNavigator.refreshConference(getContext(), conf);
		}
	}
	
	/**
	 * Builds a syncer from the conference's account and pushes only this one user.
	 */
	private void syncData(AppUser sl) {
		SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), conf);
		
		AppUserSyncer userSyncer = new AppUserSyncer(syncDao, sl, conf.getAccount());
		userSyncer.pushToServer();
	}
}
