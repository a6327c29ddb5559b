/*
 * Scavenger hunt menu item whose click opens task search from the clicked view's context, with a
 * fixed icon and a label from string resources.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ScavengerHuntMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return (context.getResources().getString(R.string.scavenger_hunt));
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openTaskSearch(view.getContext());


            }
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.menu2iconscavengerhunt;
    }

}
