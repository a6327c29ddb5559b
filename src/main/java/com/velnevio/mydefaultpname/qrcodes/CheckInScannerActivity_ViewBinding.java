/*
 * Binds three views of the check-in scanner's secondary menu bar into the activity's fields as
 * soon as it is constructed. Each lookup is a required one that throws if the view is missing or
 * has the wrong type. unbind only drops the stored activity, leaves the bound fields in place, and
 * may be called once.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * The view binding ButterKnife.bind(this) looks up for CheckInScannerActivity: its secondary menu bar.
 */
public class CheckInScannerActivity_ViewBinding implements Unbinder {

    private CheckInScannerActivity activity;

    public CheckInScannerActivity_ViewBinding(CheckInScannerActivity target, View source) {
        this.activity = target;
        // The quoted field name appears in the exception message when the view cannot be bound.
        target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu,
                "field 'secondaryMenuLayout'", RelativeLayout.class);
        target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons,
                "field 'secondaryMenuIconLayout'", LinearLayout.class);
        target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv,
                "field 'secondaryMenuBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        CheckInScannerActivity target = this.activity;
        // A second unbind finds the reference already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference is what makes any later unbind call fail.
        this.activity = null;
    }
}
