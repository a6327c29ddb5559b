/*
 * Flips the bookmark flag of the booth shown by a BoothDisplayActivity, saves it, queues it for
 * server sync and announces the change. toggle reads and writes the activity's booth and boothDao
 * fields directly, so both must be set before the action is used. isBookmarked reads the same
 * flag, so it shows a toggle's result at once.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.booths.ui.BoothBookmarkChangedEvent;

import org.greenrobot.eventbus.EventBus;

class BoothBookmarkAction implements Bookmarkable {

	final BoothDisplayActivity activity;
	
	BoothBookmarkAction(BoothDisplayActivity boothDisplayActivity) {
		activity = boothDisplayActivity;
	}
	
	@Override
	public void toggle() {
		// The flag is kept as a string and written as "1" or "0"; EventUtils.isTrue chooses the
		// branch.
		if (EventUtils.isTrue(activity.booth.getBookmarked())) {
			  
			  	activity.booth.setBookmarked("0");
				
			  } else {
     
				activity.booth.setBookmarked("1");			
			  }
			  
			  // Submit the update.
			  activity.boothDao.update(activity.booth);
			  
			  // The local update runs before the sync record is built, because syncBookmark copies
			  // the booth's new flag into its isScheduled parameter.
			  SyncDataDao sdd = new SyncDataDao(activity.getApplicationContext(), activity.getConference());
			  SyncParamDao spd = new SyncParamDao(activity.getApplicationContext());
			  BoothSyncSender bss = new BoothSyncSender(sdd, spd, activity.getConference().getAccount());
			  bss.syncBookmark(activity.booth);
			  
			  ActivityNavigator.startSync(activity.getApplicationContext(), activity.getConference().getEventId());
			  
			  EventBus.getDefault().post(new BoothBookmarkChangedEvent(activity.booth));
			  
	}

	@Override
	public boolean isBookmarked() {
		return EventUtils.isTrue(activity.booth.getBookmarked());
	}

	@Override
	public boolean isLocked() {
		// Booth bookmarks here are never locked or disabled.
		return false;
	}

	@Override
	public boolean isFavoriteDisabled() {
		return false;
	}

}
