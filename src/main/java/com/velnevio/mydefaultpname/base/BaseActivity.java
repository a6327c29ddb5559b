/*
 * Caches the application's account, app, config and settings info on first use, builds a
 * Conference from them, and applies configured navigation colours to the status bar, action bar
 * title, up arrow and menu items. onCreate sets up the image loader, database and banner DAO,
 * registers with EventBus, and then calls the subclass's initViews. onStart re-registers and
 * queues background work, onStop unregisters, onResume restyles the bar and stamps resumeTime, and
 * onPause reports a page view that starts at that stamp. EventBus events refresh the cached config
 * and route scanned QR payloads to tasks, and runtime permission results go to one stored callback
 * matched by its mode.
 */
package com.velnevio.mydefaultpname.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.background.BackgroundServiceWorkManager;
import com.velnevio.mydefaultpname.banners.BannerBinder;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.banners.EmptyBannerBinder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.events.ConfigInfoEvent;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.leadprofile.ActionBarMenu;
import com.velnevio.mydefaultpname.leadprofile.NullMenu;
import com.velnevio.mydefaultpname.pageviews.PageViewTask;
import com.velnevio.mydefaultpname.permissions.NoOpPermissionCallback;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.qrcodes.ScanPayload;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.mydefaultpname.tasks.TaskStrings;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.utils.ActivityResultHandler;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

/**
 * An abstract activity containing data objects that most activities need.
 */
public abstract class BaseActivity extends AppCompatActivity
{
	/**
	 * Set in onCreate from ImageLoaderFactory.forType(0); null until then.
	 */
	protected ImageLoader imageCache = null;
	/**
	 * Set in onCreate from EventDatabaseHelper.getInstance; null before that.
	 */
	public EventDatabaseHelper databaseManager = null;
	
	/**
	 * Starts as an EmptyBannerBinder, so onResume has a binder to call even if setBannerDisplay is
	 * never used.
	 */
	private BannerBinder bannerDisplay = new EmptyBannerBinder();
	/**
	 * Created in onCreate and returned as-is by getBannerAdapter, so it is null before onCreate.
	 */
	private BannerDataDao bannerAdapter = null;
	
	/**
	 * Filled from EventScribeApplication on the first getter call and not reread once non-null,
	 * except configInfo, which onEvent(ConfigInfoEvent) can replace.
	 */
	private AppInfo appInfo = null;
	private ConfigInfo configInfo = null;
	private SettingsInfo settingsInfo = null;
	/**
	 * Built once by getConference from the three cached objects above plus the account details.
	 */
	private Conference conference = null;

	/**
	 * This initializer calls getConference while the activity object is being constructed, so the
	 * Conference is built from the application's info before onCreate runs.
	 */
	protected ActionBarMenu navigationMenu = new NullMenu(getConference());
	
	/**
	 * The default callback keeps onRequestPermissionsResult from dereferencing null before any
	 * request has been made.
	 */
	private PermissionCallback permissionCallback = new NoOpPermissionCallback();
	private ItemTracker tileManager = null;

	/**
	 * Taken from the elapsedRealtime clock at the end of onResume; onPause passes it to the page
	 * view task as the start time.
	 */
	protected long resumeTime;


	
	@Override 
	public boolean onSupportNavigateUp(){
		// The toolbar's up button behaves exactly like the system back button.
		onBackPressed();
		return true;
	}

	/**
	 * Resets the loaded ids and any possibly cached event specific info that may be in the
	 * {@link EventScribeApplication}.
	 */
	protected void clearSession(){
		DefaultValues.saveLoadedIds("-1", "-1");
		EventScribeApplication.clearCachedInfo();
	}
	
	protected void showDatabaseError(){
        // Posting to the UI thread lets this be called from a worker thread; the toast is shown
        // and then the activity finishes.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaseActivity.this,"Error accessing database."
                                , Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
        );
		
	}

    
	
	protected AccountDetails getAccountDetails() {
		return EventScribeApplication.getAccountDetails();
	}
	
	protected CharSequence getNavTitle(){
		return navigationMenu.getTitle();
	}
	
	protected AppInfo getAppInfo() {
		if(appInfo == null){
			appInfo = EventScribeApplication.getAppInfo();
		}
		return appInfo;
	}
	
	protected BannerDataDao getBannerAdapter() {
		return bannerAdapter;
	}
	
	/**
	 * The result is cached, so later changes to the info objects do not produce a new Conference
	 * here.
	 */
	public Conference getConference() {
		if(conference == null){
			conference = new Conference(getAccountDetails(), getConfigInfo(), getAppInfo(), getSettingsInfo());
		}
		return conference;
	}

	public ConfigInfo getConfigInfo() {
		if(configInfo == null){
			configInfo = EventScribeApplication.getConfigInfo();
		}
		return configInfo;
	}

	/**
	 * Builds a fresh Conference on every call and leaves the one cached by getConference
	 * untouched.
	 */
	protected Conference createConference() {
		return new Conference(EventScribeApplication.getAccountDetails(),
				getConfigInfo(),
				getAppInfo(),
				getSettingsInfo());
	}

	public SettingsInfo getSettingsInfo() {
		if(settingsInfo == null){
			settingsInfo = EventScribeApplication.getSettingsInfo();
		}
		return settingsInfo;
	}

	@SuppressWarnings("UnusedDeclaration")
	public ItemTracker getTileManager() {
		if(tileManager == null){
			// Built on first call with a reporting DAO and the cached conference's event id; a
			// later change of event id does not rebuild it.
			tileManager = new ItemTracker(new ReportingDataDao(getApplicationContext()), getConference().getEventId());
		}
		return tileManager;
	}

	public boolean hasLeadRetrieval(){
		// True only when all five checks pass: the account has non-empty lead JSON, the config has
		// a non-empty lead retrieval menu, and a lead retrieval value is set.
		return	getAccountDetails().getLeadJson() != null
				&& !getAccountDetails().getLeadJson().isEmpty()
				&& getConfigInfo().getLeadRetrievalMenu() != null
				&& !getConfigInfo().getLeadRetrievalMenu().isEmpty()
				&& getConfigInfo().getLeadRetrieval() != null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 6 is handed to ActivityResultHandler; every other
		// result stops after the super call.
		if(resultCode == Activity.RESULT_OK && requestCode == 6){
			ActivityResultHandler.handleResult(this, requestCode, getConference(), data);
		}
	}

	@androidx.annotation.CallSuper
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are assigned before initViews runs at the end of this method, so subclass view
		// setup can rely on them.
		this.imageCache = ImageLoaderFactory.forType(0);
		this.databaseManager = EventDatabaseHelper.getInstance(this);
		this.bannerAdapter = new BannerDataDao(getApplicationContext());

		if (getConfigInfo() != null && DefaultValues.isNonEmpty(getConfigInfo().getNavFgColor())) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			try{
				// The bars are recoloured only when the foreground colour parses to exactly white
				// and a background colour is set. For example, "#FFFFFF" equals Color.WHITE and
				// the bars take the background colour, while "#000000" leaves them unchanged. An
				// unparseable colour throws IllegalArgumentException, which is logged, and the
				// window keeps its defaults.
				if (Color.parseColor(getConfigInfo().getNavFgColor()) == Color.WHITE && DefaultValues.isNonEmpty(getConfigInfo().getNavBgColor())) {
                    window.setStatusBarColor(Color.parseColor(getConfigInfo().getNavBgColor()));
                    window.setNavigationBarColor(Color.parseColor(getConfigInfo().getNavBgColor()));
                }
			}catch(IllegalArgumentException e){
				timber.log.Timber.e(e);
			}
		}


		// This registration covers the time before the first onStart; onStart skips registering
		// while still registered, and onStop removes the registration.
		EventBus.getDefault().register(this);
		
		initViews();
	}

	public void hideLoadingIndicator(){

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The navigation menu's resource is inflated and tinted only when that menu enables back;
		// otherwise the superclass alone handles the menu.
		if(navigationMenu.isBackEnabled()){
			getMenuInflater().inflate(navigationMenu.getMenuResId(), menu);

			// Falls back to the app's own button colour when no foreground colour is configured;
			// an unparseable configured value is logged and the fallback colour stays.
			int navButtonColor = getColor(com.velnevio.stsevents.R.color.ios_actionbar_button);
			if (getConfigInfo() != null && DefaultValues.isNonEmpty(getConfigInfo().getNavFgColor())) {
				try {
					navButtonColor = Color.parseColor(getConfigInfo().getNavFgColor());
				} catch (IllegalArgumentException e) {
					timber.log.Timber.e(e);
				}
			}

			for (int x = 0; x < menu.size(); x++)
			{
				MenuItem item = menu.getItem(x);
				Drawable tDrawable = item.getIcon();
				if (tDrawable != null) {
					// mutate gives this item its own drawable state, so the tint does not spread
					// to other users of the same icon resource.
					tDrawable.mutate().setColorFilter(navButtonColor, PorterDuff.Mode.SRC_IN);
					item.setIcon(tDrawable);
				}

				final SpannableString s = new SpannableString(item.getTitle());
				// Colours the whole title, from index 0 to its length.
				s.setSpan(new ForegroundColorSpan(navButtonColor), 0, s.length(), 0);
				item.setTitle(s);

			}

			navigationMenu.prepareMenu(menu);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Dropping the reference lets the layout be released with the destroyed activity.
		contentView = null;
	}
	
	
	// Called at the end of onCreate() to set up the views
	abstract protected void initViews();
	
	@Subscribe
	public void onEvent(ConfigInfoEvent e){
		// The new config is taken only when both it and the cached one exist and their app event
		// ids are equal, so an update for another event is ignored. The application-wide copy is
		// updated along with the local cache.
		if(e != null && e.getConfigInfo() != null && getConfigInfo() != null){
			if(getConfigInfo().getAppEventID().equals(e.getConfigInfo().getAppEventID())){
				configInfo = e.getConfigInfo();
				EventScribeApplication.setConfigInfo(e.getConfigInfo());
			}
		}
	}


	@Override
	public void onLowMemory() {
		// Clears the shared image memory cache before the framework handles low memory.
		ImageCacheUtils.clearMemory();
		super.onLowMemory();
	}
	
	public void showLoadingIndicator(){

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(navigationMenu.isBackEnabled()){
			// If the navigation menu does not consume the item, the superclass handles it. If it
			// does, any navigation fragment still attached under its tag is removed and true is
			// returned.
			if(!navigationMenu.onMenuItemSelected(this, item)){
				return super.onOptionsItemSelected(item);
			}
			if(getSupportFragmentManager().findFragmentByTag(FragmentType.NAVIGATION_FRAG.getName()) != null){
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(FragmentType.NAVIGATION_FRAG.getName()));
				fragmentTransaction.commit();
			}

			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A page view is reported only when the application has app info, which supplies the event
		// and client ids. It runs on a new thread with the simple class name, resumeTime as the
		// start and the current elapsedRealtime as the end.
		if (EventScribeApplication.getAppInfo() != null) {
			Thread myThread = new Thread(
					new PageViewTask(getClass().getSimpleName(), resumeTime,
							SystemClock.elapsedRealtime(), this, EventScribeApplication
									.getAppInfo().getEventID(),
							EventScribeApplication.getAppInfo().getClientID()));
			myThread.start();
		}
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results whose request code equals the stored callback's mode reach that callback,
        // and others go to the superclass. onGranted runs when DefaultValues.allZero accepts the
        // grant results (PERMISSION_GRANTED is 0), and onDenied runs otherwise.
        if (requestCode == permissionCallback.getMode()) {
            if (DefaultValues.allZero(grantResults)) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

	@Override
	protected void onResume() {
		if(getSupportActionBar() != null){
			// The title, bar colour and up arrow are reapplied on every resume, before
			// super.onResume.
			setTitleText(getNavTitle());
			if (getConfigInfo() != null && DefaultValues.isNonEmpty(getConfigInfo().getNavBgColor())) {
				try {
                getSupportActionBar()
                        .setBackgroundDrawable(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
				} catch (IllegalArgumentException e) {
					timber.log.Timber.e(e);
				}
			}

            // The up arrow takes the configured foreground colour when one is set, and the AppInfo
            // colour otherwise; with neither, the drawable stays untinted. A configured colour
            // that fails to parse is logged and does not fall back to AppInfo.
            Drawable upArrow = ContextCompat.getDrawable(this, com.velnevio.stsevents.R.drawable.abc_ic_ab_back_material);
            if (getConfigInfo() != null && DefaultValues.isNonEmpty(getConfigInfo().getNavFgColor())) {
                try {
                    upArrow.setColorFilter(Color.parseColor(getConfigInfo().getNavFgColor()), PorterDuff.Mode.SRC_ATOP);
                } catch (IllegalArgumentException e) {
                    timber.log.Timber.e(e);
                }

            } else {
                if (getAppInfo() != null) {
                    upArrow.setColorFilter(getAppInfo().getNavFgColor(), PorterDuff.Mode.SRC_ATOP);
                }
            }

            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(upArrow);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
		super.onResume();
		// Stamped after super.onResume, on the same elapsedRealtime clock that onPause reads.
		resumeTime = SystemClock.elapsedRealtime();

		// The binder is rebound on every resume to the view with id banner in the current layout.
		bannerDisplay.bind((ImageView) findViewById(R.id.banner));
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// After onStop has unregistered, a restart registers again here; the check avoids a second
		// registration right after onCreate.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// APPEND_OR_REPLACE queues this job after any unfinished "BackgroundService" work, or
		// replaces a failed or cancelled chain, so each start adds one run carrying the event id.
		if (getConfigInfo() != null && DefaultValues.isNonEmpty(getConfigInfo().getAppEventID())) {
			// enqueue the background service job
			OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(BackgroundServiceWorkManager.class)
					.setInputData(new Data.Builder().putString("eventIdExtra", getConfigInfo().getAppEventID()).build()).build();
			// Every subclass runs this on each start, and all of them share the one unique work
			// name.
			WorkManagerImpl.getInstance(getApplicationContext()).enqueueUniqueWork("BackgroundService", ExistingWorkPolicy.APPEND_OR_REPLACE, oneTimeWorkRequest);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	public void onTrimMemory(int level) {
		// Only the running-critical and running-low levels clear the image memory cache; every
		// other level goes straight to the superclass.
		if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL ||
			level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
			ImageCacheUtils.clearMemory();
		}
		super.onTrimMemory(level);
	}

	// Requests the given permissions and reports the result to the callback.
    @TargetApi(Build.VERSION_CODES.M)
	public void requestPermissionsWithCallback(String[] permissions, PermissionCallback callback) {
		// Register the callback
		permissionCallback = callback;

        // The callback is stored before checking, so a later request replaces it and only the
        // latest callback receives results. An empty permissions array leaves this flag true, so
        // the callback is granted without any request.
        boolean hasPermission = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }

        // If permissions were already granted
        if (hasPermission) {
            // Called synchronously, before this method returns, whereas a real request answers
            // later through onRequestPermissionsResult.
            callback.onGranted();
        } else {
            // Send permission request
            ActivityCompat.requestPermissions(this, permissions, callback
                    .getMode());
        }

	}



	public void setTitleText(CharSequence t){
		if(getSupportActionBar() != null){

			// Html.fromHtml turns markup in the title into styled text, so "A &amp; B" shows as "A
			// & B". A configured colour that fails to parse is logged, and the title keeps its
			// default colour.
			SpannableString s = new SpannableString(Html.fromHtml(t.toString()));

			if (getConfigInfo() != null && DefaultValues.isNonEmpty(getConfigInfo().getNavFgColor())) {
				try {
					s.setSpan(new ForegroundColorSpan(Color.parseColor(getConfigInfo().getNavFgColor())), 0, s.length(), 0);
				} catch (IllegalArgumentException e) {
					timber.log.Timber.e(e);
				}
			}

			getSupportActionBar().setTitle(s);
		}
	}

	/**
	 * Sets this activity's banner placeholder to the given banner display
	 * @param bannerDisplay to use for this activity's ad banner placeholder
	 */
	protected void setBannerDisplay(BannerBinder bannerDisplay) {
		this.bannerDisplay = bannerDisplay;
	}

	/**
	 * Makes the screen's toolbar its action bar (its theme has none of its own).
	 */
	protected void setupToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
	}

	@SuppressLint("ClickableViewAccessibility")
	public void setupSearchField(EditText searchField, CharSequence inputText) {

		// With empty input only the search icon shows. With text, a close icon is added on the
		// right and a ClearTextOnTouchListener is attached.
		if (TextUtils.isEmpty(inputText)) {
			searchField.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(this, R.drawable.ic_btn_search), null, null, null);
		} else {
			searchField.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(this, R.drawable.ic_btn_search), null,
					ContextCompat.getDrawable(this, R.drawable.ic_close), null);
		}
		
		if(!TextUtils.isEmpty(inputText)){
			searchField.setOnTouchListener(new ClearTextOnTouchListener(searchField));
		}
	}


    /******** Utility Methods *******/
    private View contentView = null;

    // Adds the container that navigation fragments are placed in
    private void addNavContainer(){
        // The container is appended as the last child of the content view when that view is a
        // ViewGroup, and otherwise to the window's content frame; each setContentView call adds
        // another container.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.navContainerId);

        if(contentView instanceof ViewGroup){
            ((ViewGroup)contentView).addView(container);
        }else{
            ViewGroup main = (ViewGroup) findViewById(android.R.id.content);
            if(main != null){
                main.addView(container);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
        addNavContainer();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentView = view;
        addNavContainer();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent drops the XML layout_ attributes of the root view. The root
        // then goes through the View overload, so the nav container is added once.
        this.setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

	public void showAlert(String title, String message){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		// A null title or message is left off the dialog, and the OK button only dismisses it.
		if (title != null)
			alert.setTitle(title);
		if (message != null)
			alert.setMessage(message);

		alert.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		alert.show();
	}

	public void showCameraDisabledDialog() {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle(getString(R.string.camera_disabled_title));
		alert.setMessage(getString(R.string.camera_disabled_body));
		// The dialog cannot be dismissed with back or an outside touch, so the user must choose.
		// Yes opens this app's details screen in system settings through a package URI, and No
		// just lets the dialog close.
		alert.setCancelable(false);
		alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", getPackageName(), null);
						intent.setData(uri);
						startActivity(intent);
					}
				});

		alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Canceled.
					}
				});
		alert.setIcon(android.R.drawable.ic_menu_camera);
		alert.show();
	}

	public void openPopup(String content) {
		Intent i = PopupActivity.createMessageIntent(this, content);
		startActivity(i);
	}

	/**
	 * A custom toast in the middle of the screen, on the navigation bar colour.
	 */
	public void showCustomToast(String msgToDisplay) {
		// Shows a centred toast and passes the parsed navigation background colour as the third
		// argument. Color.parseColor throws IllegalArgumentException for an unparseable value, and
		// nothing here catches it.
		showCustomToast(msgToDisplay, Gravity.CENTER, Color.parseColor(getConfigInfo().getNavBgColor()));
	}

	/**
	 * Used to create custom Android Toasts, using the custom_toast layout.
	 *
	 * @param msgToDisplay to be displayed in toast
	 * @param gravity where to place toast on screen
	 */
	public void showCustomToast(String msgToDisplay, int gravity, int yOffset) {
		// The layout is inflated into custom_toast_container if the current screen has one. The
		// third parameter sets the card's background colour, the text takes the navigation
		// foreground colour, and the toast sits 40 pixels from its gravity edge.
		final View layout = getLayoutInflater().inflate(R.layout.custom_toast,
				(ViewGroup) findViewById(R.id.custom_toast_container));
		CardView cv = (CardView) layout.getRootView();
		cv.setCardBackgroundColor(yOffset);
		TextView text = (TextView) layout.findViewById(com.velnevio.stsevents.R.id.text);
		text.setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
		text.setText(msgToDisplay);
		Toast toast = new Toast(this);
		toast.setGravity(gravity, 0, 40);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// Opens the matching task when a QR code is scanned
	@Subscribe(priority = 1)
	public void onEvent(final ScanPayload payload) {
		// Priority 1 puts this subscriber ahead of default-priority ones, and cancelling stops the
		// payload from reaching them. The task lookup then runs on the UI thread.
		EventBus.getDefault().cancelEventDelivery(payload);

		runOnUiThread(
				new Runnable() {

					@Override
					public void run() {
						TaskDataDao ddHandler = new TaskDataDao(
								BaseActivity.this);
						// Finds the latest task for the scanned value in the cached conference's
						// event. A missing task, or one from another app event, gets the toast
						// from task string 18.
						final TaskData task = ddHandler.findLatestTask(payload.getValue(),
								conference.getEventId());

						if (task != null && task.getAppEventID().equals(configInfo.getAppEventID())) {
							// If the task has already been completed
							if (task.getAchievement() != null && DefaultValues.isTruthyString(task.getAchievement().getStatus())) {
								DefaultValues.showToast(BaseActivity.this, new TaskStrings(getConfigInfo().getTasksText()).getField(17));
							} else {
								boolean toastContinue = true;
								// Handle wrong answer logic
								if (task.getFailedTime() != null && DefaultValues.isNonEmpty(task.getTimer())) {
									long currentTime = SystemClock.elapsedRealtime();
									long currentDiff = (currentTime - Long.valueOf(task
											.getFailedTime())) / 1000;

									if (currentDiff < Long.valueOf(task.getTimer()))
										toastContinue = false;
								}

								// An allowed scan marks the task scanned, saves it and opens
								// TaskDisplayActivity with the task as an extra. A blocked scan
								// shows the wrong-answer message instead.
								if (toastContinue) {
									task.setScanned("1");
									ddHandler.update(task);
									Intent intent = new Intent(BaseActivity.this,
											TaskDisplayActivity.class);
									intent.putExtra("taskExtra", task);
									startActivity(intent);
								} else {
									Toast.makeText(BaseActivity.this,
											task.getWrongAnswerErrorString(configInfo, getApplicationContext()),
											Toast.LENGTH_LONG).show();
								}

							}

						} else {
							DefaultValues.showToast(BaseActivity.this, new TaskStrings(getConfigInfo().getTasksText()).getField(18));
						}
					}
				}
		);
	}


	@Subscribe
	public void onEvent(SubscriberExceptionEvent event){
		Throwable exception = event.throwable;
	}


    /* ************************** View Model Utility Methods **************************** */
    public ViewModelStoreOwner provideViewModelStore() {
        // The base class supplies no view model store, lifecycle owner or factory; each of these
        // returns null unless a subclass overrides it.
        return null;
    }

    @Nullable
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @Nullable
    public ViewModelProvider.Factory getCustomComponent() {
	    return null;
    }
}
