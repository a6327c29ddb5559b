/*
 * Closes the dialog on any button press; the fragment passed in is ignored and not kept.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(ExhibitorMapFragment fragment) {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
