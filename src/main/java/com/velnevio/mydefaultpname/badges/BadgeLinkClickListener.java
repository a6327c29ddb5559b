/*
 * Click handler that opens the badge's URL through ActivityNavigator, using the Context held by
 * the GridBadgeRenderer that created it.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class BadgeLinkClickListener implements View.OnClickListener {
    final Badge badge;
    final GridBadgeRenderer adapter;

    BadgeLinkClickListener(GridBadgeRenderer adapter, Badge badge) {
        this.adapter = adapter;
        this.badge = badge;
    }

    @Override
    public void onClick(View v) {
        // Reads adapter.context when the click happens, not when the listener is built.
        ActivityNavigator.openUrl(adapter.context, badge.getBadgeUrl());
    }
}
