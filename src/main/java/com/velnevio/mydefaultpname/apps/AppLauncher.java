package com.velnevio.mydefaultpname.apps;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository;

/**
 * Prepares an application for use:
 * 
 * 1) Fetch the {@link AppInfo} for it from the database.
 *    This is most likely gotten earlier and passed to the
 *    {@link AppLauncher} through its constructor.
 * 2) Set the application's settings info
 *    into a global location for access.
 * 3) Start an activity to load and display
 *    assets for the app.
 */
public class AppLauncher extends ContextWrapper {
	private AppInfo appInfo;

	private String eventId;

	public AppLauncher(Context base, AppInfo appInfo) {
		super(base);
		this.appInfo = appInfo;
	}

	/**
	 * Looks the event up immediately. If that fails, appInfo stays null and launch takes the
	 * background-load path.
	 */
	public AppLauncher(Context base, String eventId) {
		super(base);
		this.eventId = eventId;
		this.appInfo = loadApp(eventId);
	}

	/**
	 * Database errors are logged and return null. Callers must treat null as "not found".
	 */
	private AppInfo loadApp(String appEventId) {
		AppInfo value = null;
		try {
			AbstractDao<AppInfo, Integer> appInfoDao = new AppInfoDao(getApplicationContext());
			QueryParams queryParams = new QueryParams();
			queryParams.addEqualFilter("eventID", appEventId);
			value = appInfoDao.findFirst(queryParams);
		} catch (Exception e) {
			Log.e("LoginService", String.valueOf(e.getMessage()));
		}
		return value;
	}
	
	/**
	 * If no AppInfo is available, this starts a background container fetch, waits for it to end,
	 * and then re-reads the database. If the re-read finds no row, nothing is launched.
	 */
	public void launch() {
		if (this.appInfo == null) {
			try {
				String eventId = this.eventId;
				Thread t = new AppLoadThread(this, eventId);				
				t.start();
				// Waits for AppLoadThread to finish before the database is queried again.
				t.join();
			} catch (Exception e) {
				Log.e("LoginService", String.valueOf(e.getMessage()));
			} finally {
				appInfo = loadApp(eventId);
			}
			if (appInfo == null) {
				return;
			}
		}
		// Global state must be set before any activity starts, because the started screens read it
		// from EventScribeApplication.
		EventScribeApplication.setAppInfo(appInfo);
		EventScribeApplication.setSettingsInfo(new SettingsInfoRepository(this.getApplicationContext()).findFirst(new QueryParams()));
		EventUtils.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());

		// Precedence of routes: a logged-in user goes to the banner screen, then turbo or
		// single-screen login goes to presentations, and anything else goes to the delegated login
		// screen.
		if (appInfo.isLoggedIn()) {
			AbstractDao<AccountDetails, Integer> accDao = new AccountDao(this.getBaseContext());
			QueryParams queryParams = new QueryParams();
			queryParams.addEqualFilter("appClientID", appInfo.getClientID());
			queryParams.addEqualFilter("appEventID", appInfo.getEventID());
			// The account is matched on both client and event id, and may be null if no account
			// row exists.
			EventScribeApplication.setAccountDetails(accDao.findFirst(queryParams));
	        startActivity(new Intent(this.getBaseContext(), BannerActivity.class));
	        
		} else if (EventUtils.isTruthyString(appInfo.getTurboLogin())
			|| AppInfo.SINGLE_SCREEN_LOGIN.equals(appInfo.getEventLoginStyle())) {
			startActivity(NavigationIntents.getInstance().createPresentationsIntent(getBaseContext()));
		} else {
			Intent intent = new Intent(getBaseContext(), DelegatedActivity.class);
			// The value 1 selects which delegate DelegatedActivity runs.
			intent.putExtra("activityDelegateExtraId", 1);
			startActivity(intent);
		}
	}
}
