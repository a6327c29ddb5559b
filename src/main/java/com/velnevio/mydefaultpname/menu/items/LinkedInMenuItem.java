/*
 * Menu item that opens the URL held in tag, or shows a no-LinkedIn message when tag is empty.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class LinkedInMenuItem 
    extends SecondaryMenuItem {

    protected CharSequence getLabel(Context ctxt) {
        return ctxt.getResources().getString(R.string.linked_in);
    }
    
    public OnClickListener getClickListener() {

        return new OnClickListener() {

            @Override
            public void onClick(View v) {

                // tag serves as the profile URL and is opened as is, with only an emptiness check.
                if (EventUtils.isNotEmpty(tag)) {
                    ActivityNavigator.openUrl(v.getContext(), tag);
                } else {
                    EventUtils.showMessage(v.getContext(),
                            v.getContext().getString(
                                    R.string.linked_in_unavailable_for_person));
                }
            }
        };
    }

    public boolean isDisabled() {
        // Uses the same emptiness check as the click, so the item is disabled exactly when a click
        // would show the message instead of opening a URL.
        return !EventUtils.isNotEmpty(tag);
    }

    @Override
    public int getIconResId() {
        return R.drawable.home;
    }
    
}
