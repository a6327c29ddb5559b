/*
 * Click handler that reads the sponsor's URL when clicked and opens it through ActivityNavigator
 * with the clicked view's context.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sponsors.SponsorData;

/**
 * Opens the sponsor's URL when clicked.
 */
class SponsorClickListener implements View.OnClickListener {
    /**
     * Held for the listener's lifetime; its URL is fetched only on click.
     */
    final SponsorData sponsor;

    SponsorClickListener(PresentationDisplayActivity pda, SponsorData data) {
        this.sponsor = data;
    }

    @Override
    public void onClick(View v) {
        String url = sponsor.getSpURL();

        ActivityNavigator.openUrl(v.getContext(), url);
    }
}
