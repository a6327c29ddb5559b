/*
 * Exhibitor floorplan menu item. Its click starts ExhibitorMapActivity with the exhibitor map
 * fragment named in an extra, then posts a ReturnToMapEvent on the default EventBus.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.ui.ReturnToMapEvent;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

public class FloorplanMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return (context.getResources().getString(R.string.exhibitor_floorplan));
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ExhibitorMapActivity.class);
                // Starting an activity from a context that is not an Activity needs this flag, and
                // the item's stored context is used here rather than the view's.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("OPENFRAGMENTEXTRA", FragmentType.EXHIBITOR_MAP.getName());
                context.startActivity(i);
                // Posted after the start request, on the default bus, so any registered subscriber
                // learns of the return to the map.
                EventBus.getDefault().post(new ReturnToMapEvent());
            }
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.menu2floorplan;
    }

}
