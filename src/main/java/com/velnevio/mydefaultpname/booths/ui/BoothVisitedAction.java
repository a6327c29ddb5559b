package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.EventEUtilsPlaceholder;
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
		return EventEUtilsPlaceholder.isTruthyString(fragment.booth.getVisited());
	}

	@Override
	public void deselect() {
		if (EventEUtilsPlaceholder.isTruthyString(fragment.booth.getVisited())) {
    		fragment.booth.setVisited("0");
    	}
    	else {
    		fragment.booth.setVisited("1");
    	}
    	
    	fragment.boothManager.update(fragment.booth);
    	EventBus.getDefault().post(new BoothDetailEvent(fragment.booth));

		SyncDataDao syncDataDao = new SyncDataDao(fragment.getContext(), fragment.getEventInfo());
		SyncParamDao syncParamDao = new SyncParamDao(fragment.getContext());
		BoothVisitSyncSender boothSyncSender = new BoothVisitSyncSender(syncDataDao, syncParamDao, fragment.getEventInfo().getAccount());
		boothSyncSender.syncBoothVisit(fragment.booth);
		ActivityNavigator.requestSync(fragment.getContext(), fragment.getEventInfo().getEventId());
	}
}
