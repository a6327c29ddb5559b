/*
 * Flips the visited flag on the owning fragment's booth, saves it through boothManager, announces
 * the change and then queues a visit sync for the conference's event.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.booths.BoothVisitSyncSender;
import com.velnevio.mydefaultpname.menu.Selectable;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import org.greenrobot.eventbus.EventBus;

class BoothVisitedAction implements Selectable {
	final ExhibitorDisplayFragment fragment;
	
	BoothVisitedAction(ExhibitorDisplayFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean isSelected() {
		return EventUtils.isTruthyString(fragment.booth.getVisited());
	}

	@Override
	public void toggle() {
		// Any value that does not read as truthy becomes "1", so the flag only ever ends up as "0"
		// or "1".
		if (EventUtils.isTruthyString(fragment.booth.getVisited())) {
    		fragment.booth.setVisited("0");
    	}
    	else {
    		fragment.booth.setVisited("1");
    	}
    	
    	fragment.boothManager.update(fragment.booth);
    	// The event is posted before the sync sender is built, so listeners such as the map see
    	// the new state even if the sync steps throw.
    	EventBus.getDefault().post(new BoothVisitChangedEvent(fragment.booth));

		SyncDataDao syncDataDao = new SyncDataDao(fragment.getContext(), fragment.getConference());
		SyncParamDao syncParamDao = new SyncParamDao(fragment.getContext());
		BoothVisitSyncSender boothSyncSender = new BoothVisitSyncSender(syncDataDao, syncParamDao, fragment.getConference().getAccount());
		boothSyncSender.syncBoothVisit(fragment.booth);
		ActivityNavigator.requestSync(fragment.getContext(), fragment.getConference().getEventId());
	}
}
