/*
 * Handles a click on the home screen ad by reporting it and then opening the ad's target. The link
 * arrives already split: part 0 must be "link", part 1 picks an external URL or a document, and
 * part 3 holds the URL or document identifier.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.reporting.ReportingData;

/**
 *  Takes care of the ad link click
 */
class AdLinkClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final String[] linkParts;


    AdLinkClickListener(HomeActivity activity, String[] linkParts) {
        this.activity = activity;
        this.linkParts = linkParts;
    }

    @Override
    public void onClick(View v) {
        // A link without the expected shape ignores the click, and nothing is reported.
        if (!linkParts[0].equals("link") || linkParts.length < 4) {
            return;
        }

        activity.getApplicationContext();
        String eventId = activity.getConference().getEventId();

        // The click is reported before navigating, with "n/a" as its data id.
        ReportingData data = new ReportingData();
        data.setAppEventID(eventId);
        data.setDataId("n/a");
        data.setDataType(ReportingData.MAIN_SCREEN_AD_CLICKS_TYPE);
        ActivityNavigator.submitReport(data);

        String thisLinkPart = linkParts[1];
        // Any value other than "external" is treated as a document identifier.
        if (thisLinkPart.equals("external")) {
            String link = linkParts[3].trim();
            ActivityNavigator.openUrl(activity, link);
        } else {
            String identifier = linkParts[3].trim();
            ActivityNavigator.openDocument(activity, identifier);
        }

        return;

    }


}
