/*
 * Menu entry for a grab bag, driven entirely by its JSON button. The label is the button's
 * accessibility label, and a click starts GrabBagActivity with the button's ID in the
 * "grabBagWidgetIdExtra" extra, so button must be set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;

/**
 * Secondary menu item that opens a grab bag
 */
public class GrabBagMenuItem extends SecondaryMenuItem {
    @Override
    protected CharSequence getLabel(Context c) {
        return button.getAccessibilityLabel();
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, GrabBagActivity.class);
                intent.putExtra("grabBagWidgetIdExtra", button.getId());
                context.startActivity(intent);
            }
        };
    }

    @Override
    public int getIconResId() {
        // Returns 0, so no bundled drawable is named and the tile shows the button's own image.
        return 0;
    }
}
