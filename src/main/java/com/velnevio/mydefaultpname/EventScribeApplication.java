/*
 * Wires up Dagger, shares app-wide objects and prepares background services when the app starts.
 * onCreate records the instance, copies the injected HTTP client to a static field, registers an
 * activity lifecycle handler, creates the "default" notification channel on Android O and later,
 * and queues the country and state download work. Static getters load the account, app, config,
 * settings and container records the first time they are asked for, using the client and event IDs
 * stored for the current user. Each record is kept until a setter replaces it or clearCachedInfo
 * resets it. Every lazy getter depends on instance, so none may run before onCreate.
 */
package com.velnevio.mydefaultpname;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoStore;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.di.AppComponent;
import com.velnevio.mydefaultpname.di.AppComponentImpl;
import com.velnevio.mydefaultpname.janus.CountyStatesDownloadWorkService;
import com.velnevio.mydefaultpname.listeners.ActivityEventHandler;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Extends {@link DaggerApplication} to handle Dagger initialization.
 */
public class EventScribeApplication extends DaggerApplication 
	implements Configuration.Provider {

	/**
	 * Filled by the injection done in applicationInjector, which DaggerApplication triggers inside
	 * super.onCreate.
	 */
	@Inject OkHttpClient httpClient;
	
	/**
	 * Static copy so that code without the application object can reach the client through
	 * getHttpClient.
	 */
	static OkHttpClient sharedHttpClient;

	private static EventScribeApplication instance;

	public static EventScribeApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
		final AppComponent appComponent = AppComponentImpl
				.builder()
				.application(this)
				.build();
		((AppComponentImpl) appComponent).injectApplication(this);
		return appComponent;
	}

	@Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // Must follow super.onCreate, because httpClient has not been injected before it.
        sharedHttpClient = httpClient;

        registerActivityLifecycleCallbacks(new ActivityEventHandler());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id "default" is the one GcmIntentService sets on its notifications on API 26 and
            // later, so the two must stay equal.
            NotificationChannel mChannel = new NotificationChannel("default", name, importance);
            mChannel.setDescription(description);
            // Notifications on this channel are hidden on the lock screen, silent and without
            // vibration.
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }

        OneTimeWorkRequest countriesStatesWorkRequest = new OneTimeWorkRequest.Builder(CountyStatesDownloadWorkService.class).build();
        // REPLACE means each app start cancels any earlier work queued under "CountryStatesWork"
        // and runs a fresh request.
        WorkManagerImpl.getInstance(this).enqueueUniqueWork("CountryStatesWork", ExistingWorkPolicy.REPLACE, countriesStatesWorkRequest);
    }

    @Override
	public void onTerminate() {
		super.onTerminate();
	}

	public static Context getAppContext() {
		// Throws if called before onCreate has set instance.
		return instance.getApplicationContext();
	}

	public static AccountDetails getAccountDetails() {
		// volatile on accountDetails lets the unlocked first check see a fully built object, and
		// the lock makes sure only one thread queries the store. If no row matches, the field
		// stays null and the next call queries again.
		if (accountDetails == null) {
			synchronized (EventScribeApplication.class) {
				if (accountDetails == null) {//double check locking, don't remove
					AbstractDao<AccountDetails,Integer> accountStore = new AccountDao(instance);
					QueryParams params = new QueryParams();
					// Filters by the client and event IDs stored for the current user, so a change
					// to those values only takes effect after clearCachedInfo.
					params.addEqualFilter("appClientID", EventUtils.getCurrentUserValue("loadedClientID"));
					params.addEqualFilter("appEventID", EventUtils.getCurrentUserValue("loadedEventID"));
					accountDetails = accountStore.findFirst(params);
				}
			}
		}
		return accountDetails;
	}

	public static AccountDetails getAccount() {
		return getAccountDetails();
	}

	public static AccountDetails getAccountInfo() {
		return getAccountDetails();
	}

	public static AccountDetails getAccountDetailsInstance() {
		return getAccountDetails();
	}

	public static void setAccountDetails(AccountDetails ad) {
		// Locks on the same class monitor as the lazy load, so a set cannot interleave with the
		// check-and-load in getAccountDetails.
		synchronized (EventScribeApplication.class) {
			accountDetails = ad;
		}
	}

	private static volatile AccountDetails accountDetails;


	public static AppInfo getAppInfo() {
		// Same lazy pattern as getAccountDetails, but the app table is filtered on its clientID
		// and eventID columns.
		if (appInfo == null) {
			synchronized (EventScribeApplication.class) {
				if (appInfo == null) {//double check locking, don't remove
					AbstractDao<AppInfo,Integer> store = new AppInfoDao(instance);
					QueryParams params = new QueryParams();
					params.addEqualFilter("clientID", EventUtils.getCurrentUserValue("loadedClientID"));
					params.addEqualFilter("eventID", EventUtils.getCurrentUserValue("loadedEventID"));
					appInfo = store.findFirst(params);
				}
			}
		}
		return appInfo;
	}

	public static AppInfo getAppInfoInstance() {
		return getAppInfo();
	}

	public static void setAppInfo(AppInfo ai) {
		appInfo = ai;
	}

	private static volatile AppInfo appInfo;

	public static void setConfigInfo(ConfigInfo c) {
		configInfo = c;
	}

	public static ConfigInfo getConfigInfo() {
		if(configInfo == null) {
			synchronized(EventScribeApplication.class) {
				if (configInfo == null) {//Double-check locking. Do not remove
					final AbstractDao<ConfigInfo,Integer> store = new ConfigInfoDao(instance);
					QueryParams params = new QueryParams();
					params.addEqualFilter("appClientID", EventUtils.getCurrentUserValue("loadedClientID"));
					params.addEqualFilter("appEventID", EventUtils.getCurrentUserValue("loadedEventID"));
					configInfo = store.findFirst(params);
				}
			}
		}
		return configInfo;
	}

	public static ConfigInfo getConfig() {
		return getConfigInfo();
	}

	private static volatile ConfigInfo configInfo;

	/**
	 * Forgets all five cached records so the next getter call reloads each one, for example after
	 * the stored client or event IDs change.
	 */
	public static void clearCachedInfo() {
		configInfo = null;
		appInfo = null;
		containerInfo = null;
		accountDetails = null;
		settingsInfo = null;
	}

	public static SettingsInfo getSettingsInfo() {
		if (settingsInfo == null) {
			synchronized (EventScribeApplication.class) {
				if (settingsInfo == null) {//double check locking, don't remove
					// Settings come from ShareUtils rather than from a database query.
					settingsInfo = ShareUtils.loadSettings(instance);
				}
			}
		}
		return settingsInfo;
	}

	public static void setSettingsInfo(SettingsInfo settings) {
		settingsInfo = settings;
	}

	private static volatile SettingsInfo settingsInfo;

	public static ContainerInfo getContainerInfo() {
		if (containerInfo == null) {
			synchronized(EventScribeApplication.class) {
				if (containerInfo == null) {
					// Uses an empty QueryParams, so the first container row is taken with no
					// client or event filter.
					containerInfo = new ContainerInfoStore(instance).findFirst(new QueryParams());
				}
			}
		}
		return containerInfo;
	}

	private static volatile ContainerInfo containerInfo;

	public static OkHttpClient getHttpClient() {
		return sharedHttpClient;
	}

    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager reads this configuration because the application implements
        // Configuration.Provider; only messages at ERROR level or higher are logged.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.ERROR)
                .build();
    }
}
