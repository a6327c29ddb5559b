/*
 * More-info menu item that opens the event information screen from the clicked view's context and
 * shows the home drawable as its icon.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class MoreInfoMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return (context.getResources().getString(R.string.more_info));
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No item state is read on click, so this works before any item data is set.
                ActivityNavigator.openEventInfo(view.getContext());
            }
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.home;
    }

}
