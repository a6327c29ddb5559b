/*
 * Website menu item whose click goes through WebsiteClickListener and whose enabled state depends
 * on which source object is set. isDisabled checks presenter, booth, button and poster presenter
 * data in that order, so the first non-null one decides. The icon switches to the request-info
 * drawable when a button is set and the label text matches the FAQ string, ignoring case.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.stsevents.R;

public class FaqWebsiteMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.website);
    }

    @Override
    public int getIconResId() {
        if (button != null && getLabelText().equalsIgnoreCase(context.getString(R.string.faq))) {
            return R.drawable.menu2iconrequestinfo;
        } else {
            return R.drawable.menu2iconwebsite;
        }
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new WebsiteClickListener(this);
    }

    @Override
    public boolean isDisabled() {
        if (presenter != null) {
            return !EventUtils.hasText(presenter.getSocialWebsite());
        } else if (booth != null) {
            return !EventUtils.hasText(booth.getCompanyWebsite());
        } else if (button != null) {
            // For a button, the result is true only when an account is set, the button has no
            // access level and its web link is empty. For example, an account with a button whose
            // access level and link are both blank gives true.
            return account != null &&
                    !EventUtils.hasText(button.getAccessLevel()) &&
                    (!EventUtils.hasText(button.getWebLink()) ||
                            (EventUtils.hasText(button.getAccessLevel()) &&
                                    !button.getAccessLevel().toLowerCase().contains(account.getAccountAccessLevel().toLowerCase())));
        } else if (posterPresenterData != null) {
            // Poster data needs both web and web2 to have text; if either is missing, the item is
            // disabled.
            return !EventUtils.hasText(posterPresenterData.getWeb()) ||
                    !EventUtils.hasText(posterPresenterData.getWeb2());
        } else {
            // With no source set, the item stays enabled.
            return false;
        }
    }
}
