/*
 * Lists the events whose app info is marked logged in, ordered by their "ordering" value. Tapping
 * one offers three ways to free space: deleting the whole account through CleanDataService,
 * deleting only large files through DeleteLargeFilesService, or browsing single items in
 * SearchContentActivity. Each path passes the event id under the "eventIdExtra" key that
 * DeleteLargeFilesService and SearchContentActivity read. onCreate prepares the image options and
 * repository that searchItems and displayItems use later.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppInfoListItemFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.leadprofile.NoConferenceMenu;
import com.velnevio.mydefaultpname.service.CleanDataService;
import com.velnevio.stsevents.R;

import java.io.File;
import java.util.List;

/**
 * Lists the logged-in events so the user can delete their content from the device.
 *
 */
public class SearchContentAppsActivity extends BaseSearchActivity {
	List apps = null;
	ArrayAdapter appsAdapter = null;
	ImageOptions imageOptions;
	private AppInfoDao appRepository = null;
	
	private AppInfoListItemFactory appSortOrder = new AppInfoListItemFactory(0);
	
	@Override
	protected void initViews() {
		navigationMenu = new NoConferenceMenu(null);
		navigationMenu.setTitle(this.getString(R.string.content_manager));
	}
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Images are cached on disk and in memory, the view is reset before each load, EXIF
		// parameters are considered and corners are rounded. The built options go to the adapter
		// in displayItems.
		ImageOptions.Builder b = new ImageOptions.Builder();
		b.cacheOnDisk(true);
		b.cacheInMemory(true);
		b.resetViewBeforeLoading(true);
		b.considerExifParams(true);
		b.withRoundedCorners();
		imageOptions = b.build();
		
		appRepository = new AppInfoDao(this.getApplicationContext());
	}
		
	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}
	@Override
	public boolean hasSearchBox() {
		return false;
	}
	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
			
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {


		// The tapped row's AppInfo is held in a final local so the dialog listener below can act
		// on it after this method returns.
		final AppInfo appInfo = (AppInfo) appsAdapter.getItem(position);
		// The order of these labels sets the index the click listener receives: 0 deletes the full
		// account, 1 deletes large files and 2 opens browsing.
		final CharSequence[] items = {
			getString(R.string.delete_full_account),  
			getString(R.string.delete_large_files), 
			getString(R.string.browse_content_to_delete)};
		
		// Request which parts of this account on this device that the user wants to remove from the phone
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(appInfo.getEventName());
		
		// The event's album cover becomes the dialog icon only when a valid cached file exists;
		// otherwise the dialog has no icon.
		File albumCover = ImageCacheUtils.getValidCachedFile(appInfo.getEventAlbumCover());
		if (albumCover != null) {
			builder.setIcon(Drawable.createFromPath(albumCover.getAbsolutePath()));
		}
		
		builder.setItems(items, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					// The event is removed from the list before its deletion service is started,
					// so it disappears from the list right away.
					appsAdapter.remove(appInfo);
					appsAdapter.notifyDataSetInvalidated();
					Intent in = new Intent(SearchContentAppsActivity.this, CleanDataService.class);
					in.putExtra("eventIdExtra", appInfo.getEventID());
					ContextCompat.startForegroundService(SearchContentAppsActivity.this, in);
				} else if (item == 1) {
					// Large-file deletion leaves the event in the list, since
					// DeleteLargeFilesService removes only presentation and poster downloads.
					Intent in = new Intent(SearchContentAppsActivity.this, DeleteLargeFilesService.class);
					in.putExtra("eventIdExtra", appInfo.getEventID());
					ContextCompat.startForegroundService(SearchContentAppsActivity.this, in);
				} else if (item == 2) {
					Context context = SearchContentAppsActivity.this;
					Intent intent = new Intent(context, SearchContentActivity.class);
					intent.putExtra("eventIdExtra", appInfo.getEventID());
					context.startActivity(intent);	
				}
				dialog.dismiss();
		    }
		});	
		builder.show();
	}
	
	@Override
	public List searchItems(CharSequence constraint) {
		QueryParams qp = new QueryParams();
		// Only events with loggedIn set are listed, and the constraint is not used because this
		// screen has no search box.
		qp.addBooleanFilter("loggedIn", true);
		qp.orderBy("ordering");
		
		apps = appRepository.findList(qp);
		
		return apps;
	}

	@Override
	public void displayItems(List items) {
		// appsAdapter is kept in a field so onItemClick can look up and remove events by position.
		appsAdapter = new ESListableAdapter(this, R.layout.listable_container_row, items, appSortOrder, imageCache, imageOptions);

		this.setListAdapter(appsAdapter);
	}

}
