/*
 * Opens the shown booth's Facebook link with the application context, reading fragment.booth only
 * when clicked so it follows the booth shown at that moment.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class FacebookClickListener implements View.OnClickListener {
    final ExhibitorDisplayFragment fragment;

    FacebookClickListener(ExhibitorDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openUrl(fragment.getActivity().getApplicationContext(), fragment.booth.getCompanyFacebook());
    }
}
