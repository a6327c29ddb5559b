/*
 * Flips the visited flag of the booth shown by a BoothDisplayActivity as a selectable menu item.
 * toggle writes "1" or "0", saves the booth through the activity's boothDao, posts a
 * BoothVisitChangedEvent, then queues a visit sync record and starts a sync for the event.
 * isSelected reads the same flag, so it shows the new state at once.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.booths.ui.BoothVisitChangedEvent;
import com.velnevio.mydefaultpname.menu.Selectable;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import org.greenrobot.eventbus.EventBus;

class BoothVisitedMenuAction implements Selectable {

	final BoothDisplayActivity activity;
	
	BoothVisitedMenuAction(BoothDisplayActivity boothDisplayActivity) {
		activity = boothDisplayActivity;
	}

	@Override
	public boolean isSelected() {
		return EventUtils.isTrue(activity.booth.getVisited());
	}

	@Override
	public void toggle() {
		if (EventUtils.isTrue(activity.booth.getVisited())) {
			  	
			  	activity.booth.setVisited("0");
				
			  } else {
    				     
				activity.booth.setVisited("1");			
			  }
			  
			  // Submit the update.
			  activity.boothDao.update(activity.booth);

              // The bus event goes out before the sync record is written, so subscribers learn of
              // the saved change whether or not the sync steps succeed.
              EventBus.getDefault().post(new BoothVisitChangedEvent(activity.booth));

			  SyncDataDao sdd = new SyncDataDao(activity.getApplicationContext(), activity.getConference());
			  SyncParamDao spd = new SyncParamDao(activity.getApplicationContext());
			  BoothVisitSyncSender bss = new BoothVisitSyncSender(sdd, spd, activity.getConference().getAccount());
			  bss.syncBoothVisit(activity.booth);
			  
			  ActivityNavigator.startSync(activity.getApplicationContext(), activity.getConference().getEventId());
	}

}
