/*
 * Gives login-flow screens a shared base that loads app, config, account and conference data for
 * the current client and event from the local database and caches each item on first use. Resume
 * records the time and shows an orientation-specific banner. Pause sends the elapsed time to a
 * foreground queue service, and create enqueues a unique internet check. Two event-bus handlers
 * take no-internet and config-updated events ahead of other subscribers, then switch to the UI
 * thread to call the subclass's content or header refresh.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.events.ConfigUpdatedEvent;
import com.velnevio.mydefaultpname.events.NoInternetEvent;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.service.CheckInternetWorkService;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.sql.SQLException;

public abstract class AbstractActivityDelegate implements ActivityLifecycleDelegate {

    protected final String className = getClass().getSimpleName();

    /**
     * Set by the constructor and cleared by release, which DelegatedActivity calls in onDestroy.
     */
    protected Activity activity = null;
    /**
     * Elapsed-realtime milliseconds at the last onResume, which the next onPause subtracts to get
     * time on screen.
     */
    protected long resumeTime;
    /**
     * Subclasses turn this on through setBannerEnabled before onResume runs, or the banner is
     * never loaded.
     */
    protected boolean bannerEnabled = false;
    protected ImageLoader imageLoader = null;

    /**
     * These caches are filled lazily by their getters; a null left by a failed or empty query
     * makes the next call query again, except conference, which is built once even from null
     * parts.
     */
    private AppInfo appInfo = null;
    private Conference conference = null;
    private SettingsInfo settings = null;
    private AccountDetails accountDetails = null;
	private EventDatabaseHelper databaseHelper = null;
    private ConfigInfo configInfo = null;

    public AbstractActivityDelegate(Activity activity) {
        this.activity = activity;

        imageLoader = ImageLoaderFactory.forType(0);
    }

    // Reports the time spent on this screen to the queue service.
    @Override
	public void onPause() {
        // Example: resumed at 10000 ms and paused at 25000 ms gives an elapseTime of 15000.
        if (getConference() != null) {
            Conference conference = getConference();
            Intent intent = new Intent(activity, QueueService.class);
            intent.putExtra("activityName", className);
            intent.putExtra("elapseTime", SystemClock.elapsedRealtime() - resumeTime);
            intent.putExtra("serviceableExtra", 3);
            intent.putExtra("eventId", conference.getEventId());
            intent.putExtra("clientId", conference.getClientId());
            ContextCompat.startForegroundService(activity, intent);
        }
	}

	@Override
	public void onResume() {
        // The landscape or portrait banner is chosen from the orientation current at each resume.
        if (bannerEnabled && getAppInfo() != null) {
            activity.findViewById(R.id.banner);
            AppInfo appInfo = getAppInfo();
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                imageLoader.displayPlaceholder((ImageView) activity.findViewById(R.id.banner), appInfo.getLandBanner());
            } else {
                imageLoader.displayPlaceholder((ImageView) activity.findViewById(R.id.banner), appInfo.getPortBanner());
            }
        }

        resumeTime = SystemClock.elapsedRealtime();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		startInternetCheck();
	}

	@Override
	public void onStop() {
		// Unregisters the subscriber that DelegatedActivity.onStart registered, so no events are
		// delivered while the screen is stopped.
		EventBus.getDefault().unregister(this);
	}

	protected void startInternetCheck() {
        OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(CheckInternetWorkService.class)
                        .build();
        // REPLACE cancels any pending or running check under the same unique name, so only the
        // latest request runs, whether it comes from onCreate or from a retry click.
        WorkManagerImpl.getInstance(activity).enqueueUniqueWork("CheckInternet", ExistingWorkPolicy.REPLACE, request);
    }

	public void release() {
		activity = null;
	}

    public void showDatabaseError() {
        // Posted to the UI thread so it can be called from a worker thread; the activity finishes
        // right after the toast is shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Error accessing database.", Toast.LENGTH_LONG).show();
                activity.finish();
            }
        });
    }

	protected void setBannerEnabled(boolean bannerEnabled) {
		this.bannerEnabled = bannerEnabled;
	}

	protected void setAccountDetails(AccountDetails accountDetails) {
		this.accountDetails = accountDetails;
	}

	protected AppInfo getAppInfo() {
        if (appInfo == null) {
            appInfo = loadAppInfo();
        }
       return appInfo;
	}

    protected Conference getConference() {
        if (conference == null) {
            // The account row is queried only when none was given through setAccountDetails, and a
            // failed query leaves it null.
            if (accountDetails == null) {
                try {
                    Dao<AccountDetails, Integer> accountDao = getDatabaseHelper().getAccountDetailsDao();
                    QueryBuilder<AccountDetails, Integer> qb = accountDao.queryBuilder();
                    qb.where().eq("appClientID", DefaultValues.getCurrentUserValue("loadedClientID"))
                            .and().eq("appEventID", DefaultValues.getCurrentUserValue("loadedEventID"));
                    accountDetails = accountDao.queryForFirst(qb.prepare());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            ConfigInfo configInfo = getConfigInfo();
            AppInfo appInfo = getAppInfo();

            if (settings == null) {
                settings = ShareUtils.loadSettings(activity);
            }

            // Built once and then cached even if some parts are null, so later setAccountDetails
            // calls do not change the conference returned.
            conference = new Conference(accountDetails, configInfo, appInfo, settings);
        }

        return conference;
    }

    protected ConfigInfo getConfigInfo() {
        if (configInfo == null) {
            try {
                Dao<ConfigInfo, Integer> dao = getDatabaseHelper().getConfigInfoDao();
                QueryBuilder<ConfigInfo, Integer> qb = dao.queryBuilder();
                qb.where().eq("appClientID", DefaultValues.getCurrentUserValue("loadedClientID"))
                        .and().eq("appEventID", DefaultValues.getCurrentUserValue("loadedEventID"));
                // A failure here only prints the stack trace, unlike loadAppInfo, which shows the
                // database error and finishes the activity.
                configInfo = dao.queryForFirst(qb.prepare());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return configInfo;
    }

	protected EventDatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = EventDatabaseHelper.getInstance(activity);
		}

		return databaseHelper;
	}

    protected AppInfo loadAppInfo() {
		AppInfo appInfo = null;

        try {
            Dao dao = getDatabaseHelper().daoFor(AppInfo.class);
            QueryBuilder qb = dao.queryBuilder();
            // App info rows use the columns clientID and eventID, not the appClientID and
            // appEventID used for account and config rows.
            qb.where().eq("clientID", DefaultValues.getCurrentUserValue("loadedClientID"))
                    .and().eq("eventID", DefaultValues.getCurrentUserValue("loadedEventID"));
            appInfo = (AppInfo) dao.queryForFirst(qb.prepare());
        } catch (SQLException e) {
			showDatabaseError();
        }

        return appInfo;
    }

	protected void setupHeader() {
		View header = activity.findViewById(R.id.header);
		if (header != null) {
			if (getAppInfo() != null) {
				header.setBackgroundColor(getAppInfo().getNavBgColor());
			}

			ImageView backBtn = activity.findViewById(R.id.backBtn);
			if (backBtn != null) {
				// A non-blank colour string from config wins over the app info colour;
				// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on
				// anything else.
				if (getConfigInfo() != null && DefaultValues.isNotBlank(getConfigInfo().getNavFgColor())) {
					backBtn.setColorFilter(Color.parseColor(getConfigInfo().getNavFgColor()), PorterDuff.Mode.SRC_ATOP);
				} else if (getAppInfo() != null) {
					backBtn.setColorFilter(getAppInfo().getNavFgColor(), PorterDuff.Mode.SRC_ATOP);
				}

				backBtn.setOnClickListener(new BackClickListener(this));
			}

			ImageView scanQR = activity.findViewById(R.id.scanQR);
			if (scanQR != null) {
				// The scan button stays only when the app allows QR login and the device has a
				// camera; otherwise it is removed from the layout.
				if (getAppInfo() != null && getAppInfo().hasLoginQr() && DefaultValues.hasCamera()) {
					scanQR.setOnClickListener(new ScanQrClickListener(this));
					scanQR.setColorFilter(getAppInfo().getNavFgColor());
				} else {
					scanQR.setVisibility(View.GONE);
				}
			}
		}
    }

	@Subscribe
	public void onEvent(org.greenrobot.eventbus.SubscriberExceptionEvent eThrowable) {
		Throwable throwable = eThrowable.throwable;
	}

	// Consumes the event so lower-priority subscribers do not receive it.
	@Subscribe(priority = 1)
	public void onEvent(NoInternetEvent event) {
		// EventBus allows cancelling only in the posting thread, so this handler keeps the default
		// thread mode and moves the UI work to runOnUiThread.
		EventBus.getDefault().cancelEventDelivery(event);

		activity.runOnUiThread(new Runnable() {
			public void run() {
				onContentUpdated();
			}
		});
	}

	@Subscribe(priority = 1)
	public void onEvent(ConfigUpdatedEvent event) {
		// The same pattern for config updates, except the header is refreshed rather than the
		// content.
		EventBus.getDefault().cancelEventDelivery(event);

		activity.runOnUiThread(new Runnable() {
			public void run() {
				onHeaderUpdated();
			}
		});
	}

    protected abstract void onHeaderUpdated();

    protected abstract void onContentUpdated();

}
