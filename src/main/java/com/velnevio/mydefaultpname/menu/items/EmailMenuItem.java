/*
 * Menu item that emails the person it is bound to. It checks presenter, then contact, then poster
 * presenter data, and falls back to menuCallback when none of them is set. isDisabled follows the
 * same order, so the item is greyed out when the chosen source has no address.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class EmailMenuItem 
    extends SecondaryMenuItem {

    protected CharSequence getLabel(Context ctxt) {
        return ctxt.getResources().getString(R.string.email);
    }
    
    public OnClickListener getClickListener() {

        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                
                // Only the first non-null source is used, so a presenter without an email shows
                // the message even if a contact is also set.
                if (presenter != null) {
                    if (presenter.hasEmail()) {
                        // Presenters go through sendEmail with an empty subject and body, while
                        // the other sources use openMailto through sendEmailTo.
                        ShareUtils.sendEmail(
                                v.getContext(),
                                "",
                                "",
                                new String[] { presenter.getEmail() });
                    } else {
                        EventUtils.showMessage(v.getContext(),
                                v.getContext().getString(
                                        R.string.email_unavailable_for_person));
                    }
                } else if (contact != null) {
                    sendEmailTo(contact.getEmail(), v.getContext());
                } else if (posterPresenterData != null) {
                    sendEmailTo(posterPresenterData.getEmail(), v.getContext());
                } else if (menuCallback != null) {
                    // With no source at all, the result code "36" is passed to the callback
                    // instead.
                    menuCallback.onResult("36");
                }
            }
        };
    }

    public boolean isDisabled() {
        if (presenter != null) {
            return !presenter.hasEmail();
        } else if (contact != null) {
            return !EventUtils.isNotEmpty(contact.getEmail());
        } else if (posterPresenterData != null) {
    		return !EventUtils.isNotEmpty(posterPresenterData.getEmail());
    	}

        // With no source the item stays enabled, so a click reaches the callback branch.
        return false;
    }
    
    public void sendEmailTo(String s, Context ctxt) {
        if (EventUtils.isNotEmpty(s)) {
            ShareUtils.openMailto(ctxt, new String[] { s }, "", "", null);
        } else {
            EventUtils.showMessage(ctxt,
                    ctxt.getString(R.string.email_unavailable_for_person));
        }
    }
    
    @Override
    public int getIconResId() {
        return R.drawable.menu2iconemail;
    }
    
}
