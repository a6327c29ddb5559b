/*
 * Handles a scanned QR code: it takes the booth id from the scanned text and looks for that booth
 * within the conference's event. If it finds one, it opens the exhibitor hub for it; otherwise it
 * opens the scanned text as a URL.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.os.Bundle;

import com.velnevio.mydefaultpname.activities.ActivityRouter;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import java.util.List;

public class BoothQrHandler implements ScanHandler {

	@Override
	public void handle(Context mContext, String text, Conference conference) {
		// The booth id follows the last '=' in the scanned text.
		String bID = text.substring(
				text.lastIndexOf("=") +1);
		
		BoothDao dao = new BoothDao(mContext);
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		params.addEqualFilter("boothID", bID);
		List<BoothData> boothList = dao.findList(params);

		// Only the first match is opened. If the text has no '=', lastIndexOf returns -1 and the
		// whole text is used as the id.
		if (boothList.size() > 0) {
			Bundle args = new Bundle();
			args.putString("boothId", boothList.get(0).getBoothID());
			mContext.startActivity(ActivityRouter.createIntent(mContext, ActivityType.EXHIBITOR_HUB, args));
		} else {
			ActivityNavigator.openUrl(mContext, text);
		}
	}

}
