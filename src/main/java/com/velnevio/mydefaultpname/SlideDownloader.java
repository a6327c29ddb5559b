/*
 * Downloads every slide image of one presentation for one speaker into the image cache, shows
 * progress, and then opens the slideshow. onCreate checks connectivity, loads the presentation and
 * queues each slide URL through the shared loadListener. Each completed load advances a counter.
 * When the counter reaches slideCount, queueMissingSlides checks the cache and either re-queues
 * missing slides or lets the listener launch SlideShowActivity. The first failure finishes the
 * activity with a no-connection popup or a toast. The paused flag stops progress handling after
 * back or destroy.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.Objects;

public class SlideDownloader extends BaseActivity {
	ImageOptions displayOptions;
	ImageView thumbnailView = null;
	TextView statusText = null;
	/**
	 * Counts finished loads plus one; it is not a slide index. For three slides it goes 1, 2, 3,
	 * and the load that completes while it equals slideCount triggers the final cache check.
	 */
	int currentSlide = 1;
	int slideCount = 0;

	BroadcastReceiver wifiReceiver = null;
	private boolean receiverRegistered = false;

	/**
	 * Set by a back press and by onDestroy, and cleared in onResume. It is volatile so writes are
	 * visible across threads.
	 */
	private volatile boolean paused = false;
	/**
	 * Lets only the first failed load act; later failures still log and delete their cached file.
	 */
	private volatile boolean failureHandled = false;
	private boolean updatedSlides = false;

	/**
	 * Walks slide numbers from the count down to 1 and re-queues, with the same listener, each one
	 * that has no valid cached file. Returns true only when every slide is already cached, which
	 * includes a count of 0. Re-queued loads report back through loadListener, which repeats this
	 * check.
	 */
	static boolean queueMissingSlides(SlideDownloader sd, int sid) {
		boolean retVal = true;

		for(int i = sd.presentation.getSlidesCount(sd.updatedSlides, sid); i > 0; i--)
		{
			if(ImageCacheUtils.getValidCachedFile(sd.presentation.getFilenameURL(i + "", sd.updatedSlides, sid)) == null)
			{
				sd.imageCache.loadImage(sd.presentation.getFilenameURL(i + "", sd.updatedSlides, sid), sd.displayOptions, sd.loadListener);
				retVal = false;
			}
		}

		return retVal;
	}

	private PresentationDao presentationLoader = null;
	private Presentation presentation = null;
	private int speakerId = -1;


	AppImageListener loadListener = new AppImageListener() {

        @Override
		public void onLoadingCancelled(String imageUri, View view){
            setTurnScreenOn(false);
		}

        @Override
		public void onLoadingStarted(String imageUri, View view) {
            setTurnScreenOn(true);
		}

        @Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            setTurnScreenOn(false);
			if(paused)
				return;
			// Once the counter has reached slideCount, each further completion rechecks the cache
			// instead of advancing the progress.
			if(currentSlide == slideCount) {
				//done downloading
                    if (queueMissingSlides(SlideDownloader.this, speakerId)) {
                        int slideVersion = presentation.getSlideVersionForSpeaker(speakerId);

                        Intent intent = new Intent(SlideDownloader.this, SlideShowActivity.class);
                        intent.putExtra("presentationID", presentation.getId());
                        intent.putExtra("updatedSlides", updatedSlides);
                        intent.putExtra("optionExtra", getIntent().getIntExtra("optionExtra", 0));
                        intent.putExtra("selectedSpeakerIDExtra", speakerId);
                        intent.putExtra("slideVersionExtra", slideVersion);
                        startActivity(intent);
                        finish();
                    }
			} else {
				thumbnailView.setImageBitmap(loadedImage);
                // The pre-increment shows the next number. With 3 slides, the first completion
                // moves the text from 1/3 to 2/3 and shows the bitmap that just loaded.
                String status = "Downloading slide " + (++currentSlide) + "/" + presentation.getSlidesCount(updatedSlides, speakerId);
                statusText.setText(status);
			}

		}

        @Override
		public void onLoadingFailed(String imageUri, View view, final FailReason failReason) {
            DefaultValues.sendLogEntry("Image failed to load: " + imageUri);
            setTurnScreenOn(false);
		    // Deletes the cached copy of the failed URL before deciding how to end the download.
		    ImageCacheUtils.deleteCachedImage(imageUri);
			if(!failureHandled) {
				failureHandled = true;
				final boolean isOnline = ViewUtils.isOnline(EventScribeApplication.getInstance().getApplicationContext());
				// With Wi-Fi only off, any lack of network aborts. With it on, missing Wi-Fi
				// aborts. Otherwise the cause is logged and a toast is shown on the UI thread.
				// finish then runs in every branch.
				if(!getSettingsInfo().isWifiOnly()&&!isOnline)
					abortNoConnection();
				else if(getSettingsInfo().isWifiOnly()&&!DefaultValues.isWifiConnected(SlideDownloader.this))
					abortNoConnection();
				else {
					runOnUiThread(
							new Runnable() {
								@Override
								public void run() {
								    if(failReason != null && failReason.getCause() != null && failReason.getCause().getLocalizedMessage() != null)
								    {
								        Log.d("SLIDEDOWNLOADFAIL:", failReason.getCause().getLocalizedMessage());
								    }
									Toast.makeText(SlideDownloader.this, "Presentation was unable to be downloaded. Please try again.", Toast.LENGTH_LONG).show();
								}
							}
					);
				}
				finish();
			}
		}
	};
	@Override
	protected void initViews() {}

	/**
	 * Stops and clears the image cache, shows the no-connection popup, then finishes the activity.
	 */
	private void abortNoConnection() {
		imageCache.stop();
        imageCache.clear();
		DefaultValues.startPopupActivity(SlideDownloader.this, getString(R.string.no_internet_connection), getString(R.string.no_wifi_cellular));
		finish();
	}

	@Override
	public void onBackPressed() {
		// Cancels the thumbnail display. paused is set afterwards so that completions arriving
		// after the back press return early.
		imageCache.cancelDisplay(thumbnailView);
		super.onBackPressed();
		paused = true;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.presentationLoader = new PresentationDao(getApplicationContext(), getConference());
		updatedSlides = getIntent().getBooleanExtra("updatedSlides", false);
		// In Wi-Fi only mode the activity aborts at once without Wi-Fi. It then watches supplicant
		// connection changes and aborts if Wi-Fi drops during the download. Both early returns
		// skip setContentView, so no views or presentation are set up.
		if(getSettingsInfo().isWifiOnly()) {
			if(!DefaultValues.isWifiConnected(SlideDownloader.this)) {
				abortNoConnection();
				return;
			}
			wifiReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if(!DefaultValues.isWifiConnected(SlideDownloader.this)) {
						abortNoConnection();
					}
				}
			};
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
			registerReceiver(wifiReceiver, intentFilter);
			receiverRegistered = true;
		} else{
			// No connection at all
			if(!ViewUtils.isOnline(EventScribeApplication.getInstance().getApplicationContext())) {
				abortNoConnection();
				return;
			}
		}

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.thumbnail_download_popup);

		presentation = this.presentationLoader.getById(getIntent().getStringExtra("presentationID"));
        speakerId = getIntent().getIntExtra("selectedSpeakerIDExtra", -1);

        // Without slide access or a correct unlock code, the speaker's slide count is forced to 1
        // before slideCount is read. requireNonNull throws if there is no slide data for
        // speakerId.
        if(!ShareUtils.canAccessSlides(presentation) || !presentation.userHasCorrectUnlockCode())
		    Objects.requireNonNull(presentation.getPresentationData().getSlideSpeakerDataForSpeaker(speakerId)).setSlideCount(1);
		slideCount = presentation.getSlidesCount(updatedSlides, speakerId);

        thumbnailView = findViewById(R.id.thumbnail);
        statusText = findViewById(R.id.retrieving_thumbnails);
        currentSlide = 1;
        statusText.setText("Downloading slide " + currentSlide + "/" + presentation.getSlidesCount(updatedSlides, speakerId));

		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.cacheOnDisk(true);
        builder.resetViewBeforeLoading(true);
		builder.showStubImage(R.drawable.noslides);
		displayOptions = builder.build();

		imageCache.displayImageWithOptions(thumbnailView, presentation.getThumbnailURL(), displayOptions);

		// Queues slides from last to first, passing each number to getFilenameURL as a string.
		for(int i = slideCount; i > 0; i--)
		{
			Log.d("Slide Downloading: ",presentation.getFilenameURL(i+"", updatedSlides, speakerId));
			imageCache.loadImage(presentation.getFilenameURL(i+"", updatedSlides, speakerId), displayOptions, loadListener);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		paused = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; that exception is ignored. Clearing receiverRegistered lets onResume
		// register the receiver again.
		if(wifiReceiver != null) {
			try {
				unregisterReceiver(wifiReceiver);
			} catch (IllegalArgumentException e) {
			}
			receiverRegistered = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		if(wifiReceiver != null && !receiverRegistered) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
			registerReceiver(wifiReceiver, intentFilter);
			receiverRegistered = true;
		}
	}

    /**
     * Activity.setTurnScreenOn exists only from API 27 (O_MR1), so on older versions this does
     * nothing.
     */
    @Override
    public void setTurnScreenOn(boolean turnScreenOn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            super.setTurnScreenOn(turnScreenOn);
        }
    }
}
