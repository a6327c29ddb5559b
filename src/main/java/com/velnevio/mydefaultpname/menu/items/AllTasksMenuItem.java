/*
 * Menu item for all tasks whose click hands the fixed code "75" to the item's menu callback,
 * leaving the action to whoever set that callback.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class AllTasksMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return (context.getResources().getString(R.string.all_tasks));
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menuCallback must be set before a click reaches this line.
                menuCallback.onResult("75");
            }
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.menu2iconall;
    }

}
