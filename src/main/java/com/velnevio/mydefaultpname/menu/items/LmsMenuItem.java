/*
 * Menu entry shared by several item codes; the code given at construction picks the icon and
 * decides what a tap does. Code "127" opens the LMS area directly: the home screen when the stored
 * lmsUserId differs from "-1" and the session has not expired, and the login screen otherwise.
 * Every other code is handed to the menu callback. The label is empty and the item never reports
 * disabled.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;
import com.velnevio.mydefaultpname.domain.session.SessionChecker;
import com.velnevio.stsevents.R;

public class LmsMenuItem extends SecondaryMenuItem {


    private String itemCode;

    public LmsMenuItem(String itemCode) {
        this.itemCode = itemCode;
    }

    @Override
    public int getIconResId() {
        // Codes not listed fall through to the home drawable; for example "999" gets
        // R.drawable.home.
        if (itemCode.equals("100")) return R.drawable.ic_janus_find_event;
        if (itemCode.equals("101")) return R.drawable.ic_janus_upcoming;
        if (itemCode.equals("104")) return R.drawable.ic_janus_setting;
        if (itemCode.equals("105")) return R.drawable.ic_janus_search_white;
        if (itemCode.equals("127")) return R.drawable.ic_lms_icon;
        return R.drawable.home;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return view -> {
            if (itemCode.equals("127")) {

                // Both conditions must hold for the home screen. With lmsUserId equal to "-1",
                // short-circuiting skips the session check and login opens.
                if (!EventUtils.getCurrentUserValue("lmsUserId").equals("-1") && !SessionChecker.isSessionExpired()){
                    // Starts from the inherited context field rather than the tapped view's
                    // context, so that field must be set.
                    Intent intent = new Intent(context, LmsHomeActivity.class);
                    context.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, LmsLoginActivity.class);
                    context.startActivity(intent);
                }

            } else {
                menuCallback.onResult(itemCode);
            }
        };
    }

    @Override
    protected CharSequence getLabel(Context context) {
        return "";
    }

    @Override
    protected boolean isDisabled() {
        return false;
    }
}
