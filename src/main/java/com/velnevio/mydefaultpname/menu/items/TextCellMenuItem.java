/*
 * Menu item that opens an SMS composer addressed to the bound presenter's or contact's cell
 * number. A presenter's number depends on the account role and on the event's boost speaker phone
 * roles, so account and conference must be set whenever a presenter is. isDisabled repeats the
 * lookup, so the item is greyed out when no number would be found.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.stsevents.R;

public class TextCellMenuItem 
    extends SecondaryMenuItem {

    protected CharSequence getLabel(Context ctxt) {
        return ctxt.getResources().getString(R.string.text_cell);
    }
    
    public OnClickListener getClickListener() {

        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                // If SMS cannot be sent, the click does nothing at all; isDisabled returns true in
                // that case.
                if (EventUtils.canSendSms()) {
                    
                    String ss = null;
                    if (presenter != null) {
                        ss = presenter.getCellPhone(account.getRole(),
                                conference.getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles());
                    } else if (contact != null) {
                        ss = contact.getCellPhone();
                    }
                    
                    // A role of "7" clears any number found, so the click then shows the no-cell
                    // message.
                    if("7".equals(account.getRole())) {
                        ss = null;
                    }
                    
                    // Presenters get an empty body; only a contact supplies a prepended message.
                    String s2 = contact != null ? contact.getPrependedTextMessage() : "";
                    
                    if(EventUtils.isNotEmpty(ss)){
                        
                        // ACTION_SENDTO with an smsto: URI addresses the number directly, and
                        // sms_body carries the prefilled text.
                        v.getContext().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + ss))
                            .putExtra("sms_body", s2));   
                        
                    } else {
                        EventUtils.showMessage(v.getContext(), v.getContext().getResources().getString(R.string.no_cell_to_text));
                    }
                }
            }
        };
    }

    public boolean isDisabled() {

        if (!EventUtils.canSendSms()) {
            return true;
        }
        String s = null;
        
        if (presenter != null) {
            s = presenter.getCellPhone(account.getRole(),
                    conference.getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles());
            
            return !EventUtils.isNotEmpty(s);
        } else if (contact != null) {
            s = contact.getCellPhone();

            return !EventUtils.isNotEmpty(s);
        }
        
        return true;

    }
    
    @Override
    public int getIconResId() {
        return R.drawable.menu2iconspeakers;
    }
    
}
