/*
 * Handles a scanned app-user QR code by decoding the Base64 payload after the last appuser= marker
 * and looking up that account among the conference's app users. A match is marked shared and
 * bookmarked, pushed to the server, saved locally and opened; an unknown code posts a status
 * message instead.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.StatusMessageEvent;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

public class AppUserQrHandler implements ScanHandler {

	
	@Override
	/**
	 * This will save an app user to the list of those saved by the logged in user
	 */
	public void handle(Context context, String encodedQrCode, Conference conference) {
		
		// Adding 8, the length of appuser=, starts the substring just after the marker, so
		// ...appuser=QUJD yields QUJD before decoding; the decoded text is then split on pipes.
		String[] parts = 
				ShareUtils.decodeBase64Safe(
						encodedQrCode.substring(encodedQrCode.lastIndexOf("appuser=")+8)).split("\\|");
		
		// The first pipe-separated part is the account id; -1 stands for no parts and is rejected
		// just below.
		String appUserId = parts.length > 0 ? parts[0] : "-1";
		
		if ("-1".equals(appUserId)) {
			EventBus.getDefault().post(new StatusMessageEvent(
					context.getString(R.string.qr_scan_unknown)));
			return;
		}

		AbstractDao<AppUser, String> dao = new AppUserDao(context);
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		params.addEqualFilter("accountID", appUserId);
		AppUser appUser = dao.findFirst(params);
		
		if (appUser != null) {
			appUser.setSharedByPermission("1");
			appUser.setShareStatus("1");
			appUser.setBookmarked("1");
			
			// The flags are set before the push because pushToServer reads the bookmarked value
			// into the queued post data.
			AppUserSyncer syncer = 
					new AppUserSyncer(
							new SyncDataDao(EventScribeApplication.getInstance(), conference),
							appUser, conference.getAccount());
			syncer.pushToServer();
			
			ActivityNavigator.resetEventData(EventScribeApplication.getInstance(), conference.getEventId());
			
			dao.update(appUser);

			ActivityNavigator.openAppUserDetails(context, appUser);
			 
		} else {
			EventBus.getDefault().post(new StatusMessageEvent(
					context.getString(R.string.qr_scan_unknown)));
		}
	}

	
}
