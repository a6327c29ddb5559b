/*
 * Downloads slide or poster images into the image cache ahead of time. onResume checks
 * connectivity, honouring the wifi-only setting, and then starts a DownloadTask. Its onPreExecute
 * locks the orientation and shows a progress dialog, doInBackground lists the URLs that have no
 * valid cached file, and onPostExecute gives each of them to imageCache with an
 * ImageDownloadListener. The downloadOption extra selects the kind: 2 means posters and any other
 * value means slides. The cancelled flag is cleared on resume and set on back press and on
 * destroy.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageDownloaderActivity extends BaseActivity {

	ImageView imageDisplay = null;
	
	TextView retrievingThumbnails = null;
	
	/**
	 * volatile so that a change made on the main thread is seen by any other thread that reads it.
	 */
	volatile boolean cancelled = false;
	
	List<String> urls = null;
	
	final AtomicInteger pendingCount = new AtomicInteger(1);
	
	BroadcastReceiver wifiReceiver = null;
	
	DownloadTask downloadTask = null;
	
	private ProgressDialog progressDialog = null;
	
	private int originalOrientation;
	int downloadOption= 1;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The device will not sleep while this screen is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.image_downloader);
		
		imageDisplay = (ImageView) findViewById(R.id.image_display);
		retrievingThumbnails = (TextView) findViewById(R.id.retrieving_thumbnails);		

		// The default is 1, so a missing extra means slides.
		downloadOption = getIntent().getIntExtra("downloadOption", 1);
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Display display = getWindowManager().getDefaultDisplay();
			Point screenSize = new Point();
			display.getSize(screenSize);
			int screenWidth = screenSize.x;
			// In landscape the content is narrowed to 60% of the screen width; a screen 2000
			// pixels wide gives 1200.
			ViewStyler.setWidth(findViewById(R.id.image_downloader_content), (int) (screenWidth * 0.6));
		}
	}

    @Override
	protected void initViews() {
    	setBannerDisplay(new BannerBinderFactory(
        		getAppInfo(), 
        		getBannerAdapter(),
        		imageCache,
        		getTileManager())
        		.createBinder(BannerData.DEFAULT));
	}
	
	@SuppressWarnings("rawtypes")
	static void startDownloads(ImageDownloaderActivity activity) {
		int numFiles = activity.urls.size();
		// An empty list means everything is already cached, so the user gets the completion
		// message and the screen closes.
		if (numFiles == 0) {
			String message = activity.getCompletionMessage();
			
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			
			activity.finish();
		}
		for (String url : activity.urls) {
			// Each URL is checked again because its file may have reached the cache after
			// collectMissingFiles ran. Only missing files are loaded, and each listener gets the
			// total count of the list.
			File f = ImageCacheUtils.getValidCachedFile(url);
			if (f == null || !f.exists()) {
				activity.imageCache.loadImage(url, new ImageDownloadListener(activity, numFiles));
			}
    	}
	}
	
	public String getCompletionMessage() {
		String whichOne = "slides";
		// For example, option 2 gives "All posters have been downloaded." and option 1 gives the
		// slides version.
		if (downloadOption == 2) {
			whichOne = "posters";
		}
		return String.format("All %s have been downloaded.",whichOne);
	}
	
	static void showProgress(final ImageDownloaderActivity activity) {
		// The dialog is built once and reused; cancelling it hands control to
		// ImageDownloadCancelListener.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage(activity.getString(R.string.loading));
			activity.progressDialog.setIndeterminate(true);
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setOnCancelListener(new ImageDownloadCancelListener(activity));
		}
		activity.progressDialog.show();
	}
	
	static void dismissProgress(ImageDownloaderActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			// hide keeps the dialog instance, so showProgress can show it again.
			activity.progressDialog.hide();
		}
	}
	
	static void lockOrientation(ImageDownloaderActivity activity) {
		// Saves the requested orientation so that restoreOrientation can put it back after the
		// lock.
		activity.originalOrientation = activity.getRequestedOrientation();
		// Locking stops a rotation from recreating the activity while the task is working.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}
	
	static void restoreOrientation(ImageDownloaderActivity activity) {
		activity.setRequestedOrientation(activity.originalOrientation);
	}
	
    /**
     * No input and no progress values; the result is the list of URLs still to download, or null
     * after a database error.
     */
    static class DownloadTask extends AsyncTask<Void, Void, List> {
		/*
		 * Using a weak reference to the activity to avoid leaking it.
		 */
		private WeakReference<ImageDownloaderActivity> activityRef;
    	
		DownloadTask(ImageDownloaderActivity activity) {
			activityRef = new WeakReference<ImageDownloaderActivity>(activity);
		}
		
		@Override
		protected List doInBackground(Void... params) {
			ImageDownloaderActivity activity = activityRef.get();
			try {
				// Reads the same downloadOption extra as onCreate, again defaulting to slides.
				int downloadOption = activity.getIntent().getIntExtra("downloadOption", 1);
				
				// The list is also stored on the activity, because startDownloads reads it from
				// there and not from the task result.
				activity.urls = collectMissingFiles(activity, downloadOption);
				
			} catch (SQLException e) {
				// After a database error, null is returned so onPostExecute shows the error.
				return null;
			}
			return activity.urls;
		}
		
		@Override
		protected void onPreExecute() {
			ImageDownloaderActivity activity = activityRef.get();
			lockOrientation(activity);
			showProgress(activity);
		}
		
		@Override
		protected void onPostExecute(List urls) {
			ImageDownloaderActivity activity = activityRef.get();
			// A cancelled task skips both the error message and the downloads.
			if (!isCancelled()) {
				if (urls == null) {
					activity.showDatabaseError();
				} else {
					startDownloads(activity);
				}
			}
		}
		
    };
    
    /**
     * Figure out which files still need to be downloaded. 
     * This could take a while depending on what is there. 
     */
    static List collectMissingFiles(ImageDownloaderActivity activity, int type) throws SQLException  {
        // Builds the client and event filter used by the presentation queries; the poster query
        // builds its own filter below.
        HashMap<String, String> map = new HashMap<String, String>(); 
        map.put("appClientID",EventScribeApplication.getAccountDetails().getAppClientID());
        map.put("appEventID",EventScribeApplication.getAccountDetails().getAppEventID());
		List finals = new ArrayList();
        // Type 1 means slides; every other value is treated as posters.
        if (type == 1) {
			final PresentationDao presentationStore = new PresentationDao(activity.getApplicationContext(), activity.getConference());        	
	        // Slide format "3" stores slides for each speaker, numbered from 1 to the slide count.
	        if (activity.getConfigInfo().getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)) {
	        	List<Presentation> data2 = presentationStore.getSorted(null, null, map);

	        	for (Presentation presentation : data2) {
	        		ArrayList<SlideSpeakerData> ssdList = presentation.getPresentationData().getSlideSpeakerData();
	        		if (ssdList != null) {
						for (SlideSpeakerData ssd : ssdList) {
							if (ssd.getSlideCount() > 0) {
								// Slides run from 1 up to and including the count; a speaker with
								// 3 slides yields URLs for "1", "2" and "3", each built with that
								// speaker's id.
								for (int x = 1; x <= ssd.getSlideCount(); x++) {
									String url = presentation.getFilenameURL(x + "", false, ssd.getId());
									File f = ImageCacheUtils.getValidCachedFile(url);
									// Only URLs without a valid cached file are kept, so a fully
									// cached event gives an empty list.
									if (f == null || !f.exists()) {
										finals.add(url);
									}
								}
							}
						}
					}
	        	}
			} else {
	        	List<Presentation> data = presentationStore.getWithSlides(null, null, map);
	        	for (Presentation presentation : data) {
	        		
	        		// This format numbers slides per presentation rather than per speaker.
	        		for (int x = 1; x <= presentation.getSlidesCount(false); x++) {
	        			String url = presentation.getFilenameURL(x+"", false);
	        			File f = ImageCacheUtils.getValidCachedFile(url);
	        			if (f == null || !f.exists()) {
	        				finals.add(url);
	        			}
	        		}
	        	}
			}
		} else {
			AbstractDao<PosterData, String> posterStore = new PosterRepository(activity.getApplicationContext());
			QueryParams p = new QueryParams();
			p.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			// Only posters flagged as existing are listed, and the filter uses the event ID alone.
			p.addEqualFilter("posterExists", "1");
			List<PosterData> posters = posterStore.findList(p);
			
        	for (PosterData poster : posters) {
        		// The URL depends on the account, the settings and the account's poster quality,
        		// so a different quality gives different URLs to cache.
        		String url = poster.getFilenameURL(EventScribeApplication.getAccountDetails(), activity.getSettingsInfo(), null, EventScribeApplication.getAccountDetails().getPosterQuality(), false);
        		File f = ImageCacheUtils.getValidCachedFile(url);
        		if (f == null || !f.exists()) {
        			finals.add(url);
        		}
        	}
		}
        return finals;
	}

    @Override
	protected void onResume() {
        super.onResume();
        // Resetting the flag here lets a resumed screen download again after an earlier cancel.
        cancelled = false;
        if (getSettingsInfo().isWifiOnly()) {
        	// In wifi-only mode the screen closes at once when there is no wifi, and returns
        	// before any download task is made.
        	if (!EventUtils.isWifiConnected(this)) {
				Toast.makeText(this, "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
				// During the download, losing wifi clears the caches, shows a no-connection popup
				// and closes the screen.
				wifiReceiver = new BroadcastReceiver() {
					
					@Override
					public void onReceive(Context context, Intent intent) {
						if (!EventUtils.isWifiConnected(ImageDownloaderActivity.this)) {
							ImageCacheUtils.clearAllCaches();
							EventUtils.startPopupActivity(ImageDownloaderActivity.this, 
									getString(R.string.no_internet_connection), 
									getString(R.string.no_wifi_cellular));
							finish();
						}
					}
				};
				IntentFilter filter = new IntentFilter();
				// The supplicant connection change broadcast fires when the wifi connection is
				// gained or lost.
				filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
				this.registerReceiver(wifiReceiver, filter);
			
        } else {
        	// The return after finish stops this resume before the download task is created.
        	if (!ViewUtils.isOnline(EventScribeApplication.getInstance().getApplicationContext())) {
				ImageCacheUtils.clearAllCaches();
        		EventUtils.startPopupActivity(this, getString(R.string.no_internet_connection), getString(R.string.no_wifi_cellular));
				finish();
				return;
			}
		}
		
        // A new task starts on every resume, so leaving and coming back collects the missing URLs
        // again.
        downloadTask = new DownloadTask(this);
        downloadTask.execute();
    }
    
    @Override
	public void onStop() {
    	super.onStop();
		ImageCacheUtils.clearAllCaches();
	}
    
    @Override
	protected void onPause() {
	    super.onPause();
	    // The dialog is dismissed when the activity pauses so it is not left showing; showProgress
	    // can show the same instance again later.
	    if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	    if (wifiReceiver != null) {
	    	try {
				// Unregistering a receiver that is not registered throws IllegalArgumentException,
				// which is ignored here. That happens when onPause runs twice with no new
				// registration in between.
				unregisterReceiver(wifiReceiver);
			} catch(IllegalArgumentException e) {

			}
	    }
	   }
    
    @Override
	public void onBackPressed() {
    	ImageCacheUtils.clearAllCaches();
		super.onBackPressed();
		// The flag is set after the back press has already started finishing the activity.
		cancelled = true;
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		cancelled = true;
	}

	public void stopDownloading(View v) {
		// Takes a View so it can serve as a click handler; all it does is finish the activity.
		finish();
	}

}
