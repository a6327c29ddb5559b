/*
 * Handles the unlink dialog's "yes" button by starting LogoutPopupActivity from the stored
 * context, with the current event id as an extra.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.LogoutPopupActivity;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final WidgetActionHandler outerHandler;
    final Context context;
    
    LogoutDialogListener(WidgetActionHandler handler, Context context) {
        this.outerHandler = handler;
        this.context = context;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, LogoutPopupActivity.class);
        // The event id is fetched when the button is clicked, through the handler's
        // package-visible account details.
        intent.putExtra("eventId", outerHandler.accountDetails.getAppEventID());
        context.startActivity(intent);
    }
}
