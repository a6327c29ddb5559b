/*
 * Click handler that posts a BadgeClickEvent carrying the badge's name to the default EventBus, so
 * subscribers elsewhere handle the tap.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import com.velnevio.mydefaultpname.events.BadgeClickEvent;

import org.greenrobot.eventbus.EventBus;

class BadgeEventClickListener implements View.OnClickListener {
    final Badge badge;

    BadgeEventClickListener(GridBadgeRenderer adapter, Badge badge) {
        this.badge = badge;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(
                new BadgeClickEvent(badge.getBadgeName()));
    }
}
