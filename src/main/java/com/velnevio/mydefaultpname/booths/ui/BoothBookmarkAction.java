/*
 * Flips the bookmark flag on the booth held by the owning ExhibitorDisplayFragment, saves it
 * through the fragment's boothManager, queues it for server sync and announces the change. All
 * state is read from fragment.booth at call time, so the fragment must have its booth and
 * boothManager set before toggle runs.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.booths.BoothSyncSender;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import org.greenrobot.eventbus.EventBus;

class BoothBookmarkAction implements Bookmarkable {
	final ExhibitorDisplayFragment fragment;
	
	BoothBookmarkAction(ExhibitorDisplayFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void toggle() {
		// Any value that does not read as truthy is replaced by "1", so after a toggle the flag is
		// always "0" or "1".
		if (EventUtils.isTruthyString(fragment.booth.getBookmarked())) {
    		fragment.booth.setBookmarked("0");
    	}
    	else {
    		fragment.booth.setBookmarked("1");
    	}
    	
    	fragment.boothManager.update(fragment.booth);
    	
    	SyncDataDao syncDataDao = new SyncDataDao(fragment.getContext(), fragment.getConference());
		SyncParamDao syncParamDao = new SyncParamDao(fragment.getContext());
		BoothSyncSender boothSyncSender = new BoothSyncSender(syncDataDao, syncParamDao, fragment.getConference().getAccount());
		boothSyncSender.syncBookmark(fragment.booth);
		// The change event goes out last, after the local save and the sync request;
		// ExhibitorMapFragment listens for it to recolour the booth on the map.
		ActivityNavigator.requestSync(fragment.getContext(), fragment.getConference().getEventId());
    	EventBus.getDefault().post(new BoothBookmarkChangedEvent(fragment.booth));
	}

	@Override
	public boolean isBookmarked() {
		return EventUtils.isTruthyString(fragment.booth.getBookmarked());
	}

	@Override
	public boolean isLocked() {
		// Both are fixed at false, so bookmarking is always offered for booths.
		return false;
	}
	
	@Override
	public boolean isFavoriteDisabled() {
		return false;
	}

}
