package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService;
import com.velnevio.mydefaultpname.gdpr.GdprDownloaderService;
import com.velnevio.mydefaultpname.gdpr.GdprSignatureManager;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.utils.FileCleaner;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Presents the full screen splash screen also known as the banner page
 */
public class BannerActivity extends BaseActivity { 

    /**
     * Created and shown only by ConfigLoadTask.onPreExecute; dismissed in onPostExecute or
     * onDestroy.
     */
    ProgressDialog progressDialog = null;    
    ImageView splashImage = null;
    
    /**
     * Volatile because onBackPressed and the timer callbacks read and write it.
     */
    private volatile boolean backPressed = false;
    private SplashHandler splashHandler = new SplashHandler(this);
    
    /**
     * Returns the image path that will be used on the splash screen depending on orientation of device.
     *
     * @return image path as a String
     */
    private String getSplashPath() {    	
    	// Returns null when the splash path for the current orientation is unset, so callers must
    	// accept a null path.
    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
    		if (getAppInfo() != null && getAppInfo().getLandSplash() != null) {
    			return getAppInfo().getLandSplash();    			
    		} 
    	} else {
    		if (getAppInfo() != null && getAppInfo().getPortSplash() != null) {
    			return getAppInfo().getPortSplash(); 
    		} 
    	}
    	
    	return null;
    }
    
    /**
     * After the splash screen totals up time reaches the splash screen timer then it will proceed to the next screen.
     * Opens the sponsor splash screen if a sponsor image is set, otherwise the launch screen.
     */
	public void startNextScreen() {
		// If the back button has been pressedd then return
		if (backPressed) {
			return;
		}

		// Push registration starts only when notifications are on, the device is not an Amazon
		// device and no registration id has been stored for this event yet.
		if (EventScribeApplication.getConfigInfo().hasNotifications() &&
                !ViewUtils.isAmazonDevice() &&
                !DefaultValues.hasValue(DefaultValues.getPreferences().getString("gcmRegistrationId" + getConference().getEventId(), null))) {
			Context context = getApplicationContext();
			String eventId = getConference().getEventId();
			Intent registrationIntent = new Intent(context, FcmRegistrationService.class);
			registrationIntent.putExtra("conferenceIdExtra", eventId);
			ContextCompat.startForegroundService(context, registrationIntent);
		}

		Intent intent;

		ActivityNavigator.openEventRefresh(getApplicationContext(), createConference().getEventId());

		// Clear out excess files
		FileCleaner cleaner = new FileCleaner();
		cleaner.clean(getApplicationContext());
		
		// Only the landscape sponsor splash is checked; a null value opens the launch screen.
		String sponsorImage = getAppInfo().getLandSponsorSplash();
		if (sponsorImage != null && (sponsorImage.contains(".jpg") || sponsorImage.contains(".png"))) {
			intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
		} else {
			intent = ShareUtils.getLaunchIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo());		
			startActivity(intent);		
		}
		
		finish();		
	}
	
	/**
	 * Keeps the pending splash screen timer from opening the next screen
	 */
	@Override
	public void onBackPressed(){	
		super.onBackPressed();
		
	    backPressed = true;
	}
	
	/**
	 * Called when the activity is first created. 
	 * Starts the splash screen timer and, if a GDPR signature is needed, the GDPR download.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);				
		splashImage = (ImageView) findViewById(R.id.splash);

		File cachedImage = ImageCacheUtils.getValidCachedFile(getSplashPath());
		if (cachedImage != null && cachedImage.exists()) {			
			final Bitmap bitmap = BitmapFactory.decodeFile(cachedImage.getAbsolutePath());
			splashImage.setImageBitmap(bitmap);		
		} else {
			imageCache.loadImage(splashImage, getSplashPath());
		}	
		
		// Each instance queues its own timer message; the previous instance's message is removed in onDestroy.
		if (savedInstanceState == null || savedInstanceState.getBoolean("ThreadStarted")) {			
			// normal view created	
			splashHandler.sendEmptyMessageDelayed(1, getAppInfo().getBannerScreenTimer());
		}

		GdprSignatureManager manager = new GdprSignatureManager(EventScribeApplication.getAccountDetails(), new AccountDao(getApplicationContext()));
		if (manager.needsGdprSigning())
		{
			Intent gdprIntent = new Intent(getApplicationContext(), GdprDownloaderService.class);
			gdprIntent.putExtra("eventId", EventScribeApplication.getAccountDetails().getAppEventID());
			ContextCompat.startForegroundService(this, gdprIntent);
		}
	}	
	
	/**
	 * Destroys the ProgressDialog if still running and clears 
	 * the static image splash from ImageView
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ViewUtils.clearView(splashImage);
		splashHandler.removeCallbacksAndMessages(null);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Clears the back pressed flag
	 */
	@Override
	protected void onResume() {
	    super.onResume(); 
	    backPressed = false;
	}
	
	/**
	 * Sets flag to remember if splash screen thread already started
	 */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Put into the bundle before super so the flag is saved along with the framework state.
        savedInstanceState.putBoolean("ThreadStarted", true);
        super.onSaveInstanceState(savedInstanceState);
    }
    
	@Override
	protected void initViews() {

	}
	
	/**
	 * Handler to listen for the Splash Screen Timer to be done
	 */
	private static class SplashHandler extends Handler {
		private WeakReference<BannerActivity> activityRef;
		
		SplashHandler(final BannerActivity activity) {
			this.activityRef = new WeakReference<BannerActivity>(activity);
		}
		
		@Override
    	public void handleMessage(Message msg) {
			BannerActivity activity = activityRef.get();
			// A back press cancels the pending move to the next screen.
			if (activity != null && !activity.backPressed) {
				// Without config the next screen cannot be chosen, so it is loaded or retried
				// first.
				if (EventScribeApplication.getConfigInfo() != null){					
					activity.startNextScreen();
				} else {
					ConfigLoadTask loadTask = new ConfigLoadTask(activity);
					loadTask.execute();				
				}
			}
    	}
	}
	
    /**
     * Retries the splash screen timer after a second while online,
     * otherwise tells the user that an internet connection is required.
     */
	private static class ConfigLoadTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<BannerActivity> activityRef;
		
		ConfigLoadTask(final BannerActivity activity) {
			this.activityRef = new WeakReference<BannerActivity>(activity);
		}
		
		@Override
		protected Void doInBackground(Void... args) {
			final BannerActivity activity = this.activityRef.get();
			
			if (ViewUtils.isOnline(activity.getApplicationContext())) {
				 // When online the timer is retried after 1000 ms, and cancel makes onPostExecute
				 // skip its work.
				 activity.splashHandler.sendEmptyMessageDelayed(1, 1000);
				 cancel(true);
			}
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			BannerActivity activity = this.activityRef.get();
			
			// Reached only when offline; the config is checked again in case it arrived in the
			// meantime.
			if (!isCancelled()) {			
				if (EventScribeApplication.getConfigInfo() != null) {				
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}				
					activity.startNextScreen();
				} else {
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					CharSequence text = "Internet Connection is required.  Please try again later.";
					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(activity, text, duration);
					toast.show();				
				}
				
			}
		}	
		
		@Override
		protected void onPreExecute() {
			BannerActivity activity = activityRef.get();
			
			// Only one dialog is kept, and none is shown for an activity that is finishing.
			if (activity.progressDialog == null && !activity.isFinishing()) {			
				activity.progressDialog = ProgressDialog.show(activity, "", "Loading Configuration");
			}
		}
	}
}
