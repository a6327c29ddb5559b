/*
 * Menu callback that, once the action completes, posts a LocateBoothEvent for whatever booth the
 * owning fragment holds at that moment.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.menu.Callback;

import org.greenrobot.eventbus.EventBus;

class BoothMenuAction implements Callback {

	final ExhibitorDisplayFragment owner;
	
	BoothMenuAction(ExhibitorDisplayFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete() {
		EventBus.getDefault().post(new LocateBoothEvent(owner.booth));
	}

}// end BoothMenuAction
