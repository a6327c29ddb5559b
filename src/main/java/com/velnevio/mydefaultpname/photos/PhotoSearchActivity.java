/*
 * Lists the current event's photos from the local database, optionally only the bookmarked ones,
 * and shows a help image instead of the list when there are none. searchItems queries PhotoDao in
 * id order and keeps the result in results. displayItems binds that list through
 * ESListableAdapter, and openPhotoDetails later passes it with a position to PhotoDetailsActivity.
 * A tap opens the photo pager, while a swipe detected on the same row asks for confirmation, then
 * deletes the photo and runs the search again.
 */
package com.velnevio.mydefaultpname.photos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoSearchActivity extends BaseSearchActivity {

	ListAdapter adapter = null;
	private ImageView instructionsView = null;
	private PhotoDao photoDao = null;
	List<PhotoData> results = null;
	/**
	 * Built per instance in the constructor with the same settings PhotoDetailsActivity uses: disk
	 * and memory caching, reset before loading, and EXIF handling.
	 */
	private ImageOptions displayOptions;

	public PhotoSearchActivity() {
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.cacheOnDisk(true);
		builder.cacheInMemory(true);
		builder.resetViewBeforeLoading(true);
		builder.considerExifParams(true);
		displayOptions = builder.build();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.photo_search;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		photoDao = new PhotoDao(getApplicationContext());
		instructionsView = (ImageView) this.findViewById(R.id.photo_instructions_iv);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ViewUtils.clearView(instructionsView);
	}

	@Override
	public boolean hasBookmarkFilter() {
		return true;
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
	public List searchItems(CharSequence query) {
		QueryParams params = new QueryParams();
		params.addOrderColumn("id");
		params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		if (bookmarked) {
			params.addEqualFilter("bookmarked", "1");
		}

		// Kept so that openPhotoDetails can pass the exact list shown, which keeps list positions
		// and pager positions in step.
		results = photoDao.findList(params);
		return results;
	}

	@Override
	public void displayItems(List items) {
		adapter = new ESListableAdapter(this, R.layout.listable_row_photo, items, new PhotoItemFactory(0), imageCache, displayOptions);
		setListAdapter(adapter);
		
		// With no photos, the search area is hidden and the help bitmap is decoded and shown.
		// Otherwise the help image is hidden and the list gets its touch and click handlers.
		if(items.size() == 0) {
			findViewById(R.id.search_holder).setVisibility(View.GONE);
			instructionsView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photohelp));
			instructionsView.setVisibility(View.VISIBLE);
		} else {
			instructionsView.setVisibility(View.GONE);
			findViewById(R.id.search_holder).setVisibility(View.VISIBLE);

			ListView listView = getListView();
			final SwipeDetector detector = new SwipeDetector();
			// The detector watches touches on the list so the click handler can tell whether the
			// tap ended a swipe.
			listView.setOnTouchListener(detector);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A swipe turns the click into a delete prompt instead of opening the photo.
					// The dialog is not cancelable, so the user must choose yes or no.
					if (detector.isSwiping()) {
						final PhotoData item = (PhotoData) adapter.getItem(position);
						AlertDialog dialog = null;

						dialog = new AlertDialog.Builder(PhotoSearchActivity.this).create();
						dialog.setTitle(getString(R.string.delete_photo_confirmation));
						dialog.setCancelable(false);
						dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								PhotoListItem photo = new PhotoListItem(item, 0);
								photo.deletePhoto();
								// The search runs again with the current filterQuery once the row
								// and the file are deleted.
								runSearch(filterQuery);
							}
						});

						dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});

						dialog.setIcon(android.R.drawable.ic_dialog_alert);
						dialog.show();
					} else {
						openPhotoDetails(position);
					}
				}
			});
		}
		
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Does the same as a tap that is not a swipe: it opens the pager at the tapped position.
		openPhotoDetails(position);
	}
	
	private void openPhotoDetails(int position) {
		// The cast needs results to be an ArrayList, because the intent extra must be
		// Serializable; PhotoDetailsActivity reads it back as a List of PhotoData.
		ArrayList<PhotoData> photoList = (ArrayList<PhotoData>) results;

		Intent viewPhotos = new Intent(PhotoSearchActivity.this, PhotoDetailsActivity.class);
		viewPhotos.putExtra("position", position);
		viewPhotos.putExtra("photos", photoList);
		startActivity(viewPhotos);
	}
	
	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(16, getConference());
		navigationMenu.setTitle("Photos");
		
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.DEFAULT));
	}

	@Override
	protected CharSequence getNavTitle() {
		return "Photos";
	}
}
