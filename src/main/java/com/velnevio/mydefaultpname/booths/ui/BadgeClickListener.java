/*
 * Handles a tap on one booth badge icon. A badge with a URL opens that URL as a document from the
 * owning fragment's context. A badge without one posts a PopupData with the badge name and the
 * conference's nav colors to the default EventBus.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.popups.PopupData;

import org.greenrobot.eventbus.EventBus;

class BadgeClickListener implements View.OnClickListener {
    /**
     * Supplies the context and the conference config used by the two branches.
     */
    final ExhibitorDisplayFragment owner;
	final Badge badge;

    BadgeClickListener(ExhibitorDisplayFragment owner, Badge badge) {
        this.owner = owner;
		this.badge = badge;
    }

    @Override
    public void onClick(View v) {
        // Open the badge link if there is one, otherwise show the badge name in a popup
        if (!TextUtils.isEmpty(badge.getBadgeUrl())) {
            ActivityNavigator.openDocument(owner.getContext(), badge.getBadgeUrl());
        } else {
            ConfigInfo config = owner.getConference().getConfig();
            PopupData data = new PopupData(badge.getBadgeName(), 2500L, config.getNavBgColor(), config.getNavFgColor());
            EventBus.getDefault().post(data);
        }
    }
}
