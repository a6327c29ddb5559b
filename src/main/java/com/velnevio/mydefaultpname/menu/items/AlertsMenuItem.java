/*
 * Secondary menu item labelled with the alerts string. Its click opens the message search screen,
 * and it always shows the same icon.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class AlertsMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return (context.getResources().getString(R.string.alerts));
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's context is used here, so the click does not depend on any
                // context stored on the item.
                ActivityNavigator.openMessageSearch(view.getContext());
            }
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.menu2iconalerts;
    }

}
