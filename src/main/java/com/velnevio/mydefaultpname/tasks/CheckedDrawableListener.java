/*
 * Shows a check-mark drawable on the right of a compound button while it is checked, and clears
 * all its compound drawables when it is unchecked; one stateless shared instance serves every
 * button.
 */
package com.velnevio.mydefaultpname.tasks;

import android.widget.CompoundButton;

import com.velnevio.stsevents.R;

public final class CheckedDrawableListener implements CompoundButton.OnCheckedChangeListener {
    public static final CheckedDrawableListener INSTANCE = new CheckedDrawableListener();

    private CheckedDrawableListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_check_24, 0);
        } else {
            buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
