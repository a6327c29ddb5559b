/*
 * Listener for the unlink dialog's "no" button: it stores nothing and its click runs no code, so
 * the dialog just closes.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener(WidgetActionHandler handler) {
        
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }
}
