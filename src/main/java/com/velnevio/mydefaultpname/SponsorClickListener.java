/*
 * Click handler that opens a sponsor's URL through ActivityNavigator, using the clicked view's
 * context.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sponsors.SponsorData;

class SponsorClickListener implements View.OnClickListener {
   final SponsorData sponsor;

   SponsorClickListener(PresentationSearchActivity activity, SponsorData sponsor) {
      this.sponsor = sponsor;
   }

   @Override
   public void onClick(View v) {
      // The URL is read at click time, so it reflects the sponsor object's value at that moment.
      ActivityNavigator.openUrl(v.getContext(), this.sponsor.getSpURL());
   }
}
