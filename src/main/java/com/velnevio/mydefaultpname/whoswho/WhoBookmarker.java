/*
 * Wraps one WhoData row and its Conference to flip the row's bookmark flag and report the change
 * to the server. toggleBookmark stores the new flag locally first. It then writes a SyncData
 * record for the current event and hands that record to ActivityNavigator.syncEventData, so the
 * local update is done before any sync is tried.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.ArrayList;
import java.util.List;

public class WhoBookmarker {
	private WhoData whoData = null;
	private Conference conference = null;
	
	public WhoBookmarker(WhoData whoData, Conference conference) {
		this.whoData = whoData;
		this.conference = conference;
	}

	public Conference getConference() {
		return conference;
	}

	public WhoData getWhoData() {
		return whoData;
	}

	
	public boolean isBookmarked() {
		return DefaultValues.isTruthyString(whoData.getBookmarked());
	}
	
	public void toggleBookmark() {
		AbstractDao<WhoData, String> dao = new WhoDao(EventScribeApplication.getInstance(), conference);
		
		// A truthy stored value becomes "0" and every other value becomes "1", so after a toggle
		// the stored flag is always one of these two strings.
		String newBookmarkValue = DefaultValues.isTruthyString(whoData.getBookmarked()) ? "0" : "1";
		whoData.setBookmarked(newBookmarkValue);
		dao.update(whoData);

		// Create a data sync record.
		SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		SyncData syncData = new SyncData();
		syncData.setDataId(whoData.getWhoID());
		syncData.setDataType(SyncData.WHO_DATA);
		
		List<String> syncValues = new ArrayList<String>();
		// The six values are joined in this fixed order with "@@@". WhoFavoritePoster splits on
		// the same separator and reads them by position, so the order and count must stay in step
		// with it.
		syncValues.add(conference.getAccount().getAppEventID());
		syncValues.add(conference.getAccount().getAccountID());
		syncValues.add(conference.getAccount().getAccountKey());
		syncValues.add(whoData.getWhoID());
		// Seconds are found by integer division of the milliseconds, e.g. 12345678 ms becomes
		// "12345".
		syncValues.add("" + System.currentTimeMillis() / 1000L);
		// This is read after the update, so it is the new flag value.
		syncValues.add(whoData.getBookmarked());
		
		syncData.setPostData(TextUtils.join("@@@", syncValues));
		syncDao.createForCurrentEvent(syncData);
		
		ActivityNavigator.syncEventData(EventScribeApplication.getInstance(), syncData, null, null);
	}
}
