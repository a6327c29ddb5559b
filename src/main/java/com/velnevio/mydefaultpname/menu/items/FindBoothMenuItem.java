/*
 * Locate-booth menu item. A click checks the conference config for an exhibitor map image, then
 * either shows a long toast saying the feature is unavailable or tells the parent menu it is
 * complete.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.stsevents.R;

public class FindBoothMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return (context.getResources().getString(R.string.locate_booth));
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A map image path without text, as judged by EventUtils.hasText, counts as
                // unavailable.
                if (!EventUtils.hasText(conference.getConfig().getExMapImage())) {
                    Toast.makeText(view.getContext(), "This feature unavailable for this conference.", Toast.LENGTH_LONG).show();
                } else {
                    // Completing the parent menu is the only follow-up here; the item itself opens
                    // nothing.
                    parentMenu.onComplete();
                }

            }
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.menu2iconfindbooth;
    }

}
