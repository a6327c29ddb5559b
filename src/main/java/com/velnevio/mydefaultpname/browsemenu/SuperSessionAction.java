/*
 * Opens the browse-by-date screen with a new empty Bundle and three flags. The flags say whether
 * the sessions menu's config shows sessions, and whether the presentation settings enable tabbed
 * browse-by-day and super sessions.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;
import android.os.Bundle;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

class SuperSessionAction implements ActivityCallback {
    final SessionsMenu sessionsMenu;
    final PresentationSettings settings;

    SuperSessionAction(SessionsMenu sessionsMenu, PresentationSettings settings) {
        this.sessionsMenu = sessionsMenu;
        this.settings = settings;
    }

	@Override
	public void onReady(Activity activity) {
		// All three flags are read on each tap, through the menu's package-visible config field
		// and the stored settings, so later changes to either are picked up.
		ActivityNavigator.openBrowseByDate(
				activity,
				new Bundle(),
				this.sessionsMenu.config.showSessions(),
				settings.isTabbedBrowseByDayEnabled(),
				settings.isSuperSessionsEnabled()
		);
	}
}
