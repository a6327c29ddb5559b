/*
 * Acts as a dialog button handler. It dismisses the dialog and then opens the application-details
 * settings screen for the package of the owning export listener's activity.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens this app's page in the system settings. */
public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the activity used for the package name and to start the settings screen.
     */
    public final CalendarExportListener owner;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CalendarExportListener owner = this.owner;
        dialogInterface.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI names which app's details page opens.
        intent.setData(Uri.fromParts("package", owner.activity.getPackageName(), null));
        owner.activity.startActivity(intent);
    }


    public OpenAppSettingsListener(final CalendarExportListener owner) {
        this.owner = owner;
    }
}
