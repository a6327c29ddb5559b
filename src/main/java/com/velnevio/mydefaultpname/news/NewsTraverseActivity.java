/*
 * Splits the news item's photo names and captions on "@@@" into parallel arrays and keeps one
 * index into them. onCreate seeds that index from the tapped name or saved state, the menu buttons
 * move it, and showImage displays the photo it points to. The options menu may be created after
 * the first photo is shown, so showImage updates arrow visibility only once the menu exists, and
 * onCreateOptionsMenu applies the current index itself. The progress bar follows the image
 * loader's callbacks.
 */
package com.velnevio.mydefaultpname.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.Arrays;

/**
 * Shows the photos of one news photo collection one at a time, starting from the one tapped in the
 * news list ("newsData" and "imageName" extras), with menu items to step to the previous and next
 * photo. A photo's caption, when the item has one, is the screen title; otherwise the item's title.
 */
public class NewsTraverseActivity extends BaseActivity {

	private NewsData newsData = null;
	/**
	 * Stays empty when the item has no photo names, which leaves the screen without a photo.
	 */
	private String[] images = new String[0];
	/**
	 * Captions pair with images by position; a missing or shorter caption list leaves the later
	 * photos without captions.
	 */
	private String[] captions = new String[0];
	private int currentIndex = 0;

	private ImageView imageView = null;
	private ProgressBar progressBar = null;
	private ImageOptions displayOptions = null;
	private Menu menu = null;

	/**
	 * Every end state of a load hides the progress bar, so a failed or cancelled load never leaves
	 * it spinning.
	 */
	private final AppImageListener imageListener = new AppImageListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			progressBar.setVisibility(View.GONE);
		}
	};

	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(9, getConference());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_traversal);

		newsData = (NewsData) getIntent().getSerializableExtra("newsData");
		if (newsData.getIcons() != null) {
			images = newsData.getIcons().split("@@@");
		}
		if (newsData.getCaptions() != null) {
			captions = newsData.getCaptions().split("@@@");
		}
		// The tapped photo is found by name; an unknown name starts at the first photo.
		currentIndex = Math.max(0, Arrays.asList(images).indexOf(getIntent().getStringExtra("imageName")));
		if (savedInstanceState != null) {
			// A saved index wins over the tapped name, so a rotation keeps the photo that was
			// being viewed.
			currentIndex = savedInstanceState.getInt("currentIndexState", currentIndex);
		}

		displayOptions = new ImageOptions.Builder()
				.cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.build();
		imageView = (ImageView) findViewById(R.id.news_image);
		progressBar = (ProgressBar) findViewById(R.id.progBar);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the current photo each time the screen returns; the guard stops an empty array
		// from being indexed.
		if (images.length > 0) {
			showImage(currentIndex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		this.menu = menu;
		updateTraverseMenu(currentIndex);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.left_traverse) {
			// The bounds checks keep the index between 0 and images.length - 1 even if an arrow is
			// tapped at an end; for example, with 3 photos at index 2, next does nothing.
			if (currentIndex > 0) {
				showImage(--currentIndex);
			}
			return true;
		} else if (item.getItemId() == R.id.right_traverse) {
			if (currentIndex < images.length - 1) {
				showImage(++currentIndex);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void updateTraverseMenu(int index) {
		MenuItem left = menu.findItem(R.id.left_traverse);
		MenuItem right = menu.findItem(R.id.right_traverse);
		if (left != null) {
			left.setVisible(index > 0);
		}
		if (right != null) {
			// With one photo both arrows hide, since index 0 is neither above 0 nor below 0.
			right.setVisible(index < images.length - 1);
		}
	}

	private void showImage(int index) {
		if (menu != null) {
			updateTraverseMenu(index);
		}
		String caption = index < captions.length ? captions[index] : null;
		setTitleText(EventUtils.hasText(caption) ? caption : newsData.getTitle());
		// Cancelling the earlier request first stops a slow previous photo from landing in the
		// view after a quick step.
		imageCache.cancelDisplayTask(imageView);
		imageCache.displayImage(imageView, newsData.getImageUrl() + images[index], displayOptions, imageListener);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentIndexState", currentIndex);
	}
}
