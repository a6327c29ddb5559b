/*
 * Unlike the other action classes here, this sessions-menu action starts ThumbnailSearchActivity
 * itself with an explicit Intent instead of going through ActivityNavigator.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.ThumbnailSearchActivity;
import com.velnevio.mydefaultpname.navigation.ActivityCallback;

class ThumbnailsAction implements ActivityCallback {

	ThumbnailsAction(SessionsMenu sessionsMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		activity.startActivity(new Intent(activity, ThumbnailSearchActivity.class));
	}
}
