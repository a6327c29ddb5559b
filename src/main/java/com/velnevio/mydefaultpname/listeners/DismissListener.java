/*
 * A shared, stateless dialog button listener that just dismisses the dialog; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.velnevio.mydefaultpname.listeners;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private DismissListener() {
    }
}
