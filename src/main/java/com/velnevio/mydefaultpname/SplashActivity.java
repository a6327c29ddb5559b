/*
 * Shows a sponsor splash image for the current orientation. After the configured delay, a
 * background thread starts the launch intent and finishes, unless back was pressed. A saved-state
 * flag stops a recreated instance from starting the timer again.
 */
package com.velnevio.mydefaultpname;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import java.io.File;

public class SplashActivity extends BaseActivity {
	ImageView splashImage = null;
	Thread splashThread;
	private volatile boolean backPressed = false;




    @Override
	public void onBackPressed() {
        super.onBackPressed();
        backPressed = true;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    	setContentView(R.layout.splash);
    	splashImage = findViewById(R.id.splash);

		File cachedSplash = ImageCacheUtils.getValidCachedFile(getSponsorSplashUrl());
		// A valid cached file is decoded directly. Otherwise the image cache loads the same
		// orientation-specific URL.
		if(cachedSplash != null && cachedSplash.exists()){
			Bitmap bm = BitmapFactory.decodeFile(cachedSplash.getAbsolutePath());
			splashImage.setImageBitmap(bm);
		} else {
		    imageCache.showImage(splashImage, getSponsorSplashUrl());
		}

		splashThread = new Thread() {
	    	@Override
	    	public void run() {
	      	try {
	      			// Sleeps for getSplashScreenTimer milliseconds. An interruption or any other
	      			// exception is logged, and navigation still proceeds.
	      			Thread.sleep(getAppInfo().getSplashScreenTimer());
	          } catch (Exception e) {
	            timber.log.Timber.e(e);
	          }
				// backPressed is volatile because the UI thread sets it while this thread reads it
				// after the delay.
				if(!SplashActivity.this.backPressed) {
					startActivity(ShareUtils.getLaunchIntent(SplashActivity.this, EventScribeApplication.getAccountDetails(), getSettingsInfo()));
					finish();
				}
	      	}
		};

        // After recreation the saved flag is true, so the new instance does not start a second
        // timer.
        if(savedInstanceState == null || !savedInstanceState.getBoolean("ThreadStarted")) {
    		splashThread.start();
    	}

    }

	 private String getSponsorSplashUrl(){
		 if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			 return getAppInfo().getLandSponsorSplash();
		 else
			 return getAppInfo().getPortSponsorSplash();
	 }



	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewUtils.clearView(splashImage);
	}

	/**
	 * Stores thread started so it doesn't spin up on screen rotation
	 */
	@Override
    public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("ThreadStarted",true);
		super.onSaveInstanceState(outState);
	}

    @Override
    protected void initViews() {}
}
