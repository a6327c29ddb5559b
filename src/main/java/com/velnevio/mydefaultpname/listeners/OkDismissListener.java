/*
 * Dismisses the dialog on click; the ActivityEventHandler passed to the constructor is not kept.
 */
package com.velnevio.mydefaultpname.listeners;

import android.content.DialogInterface;

class OkDismissListener implements DialogInterface.OnClickListener {
    OkDismissListener(
        final ActivityEventHandler outerClassInstance) {
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
