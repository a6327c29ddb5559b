/*
 * Defines a secondary menu entry for contacting an exhibitor, which is disabled when no contact
 * person is set. A single listener handles both states: when disabled it shows an explanatory
 * alert, and when enabled it routes to the booth speaker screen with the booth in a bundle.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.velnevio.mydefaultpname.activities.ActivityRouter;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.stsevents.R;

public class ContactExhibitorMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.make_contact_with_exhibitor);
	}
	
	@Override
	protected boolean isDisabled() {
		// Disabled exactly when the inherited contact field is null. The click listener rereads
		// this on every tap rather than when it is created.
		return contact == null;
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				
				// In the disabled state the dialog explains why nothing opens.
				if (isDisabled()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(clickedView.getContext());
					builder.setTitle("Contact Issue");
					builder.setMessage("No contacts for this organization");
					builder.setPositiveButton(clickedView.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {  
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					  });
					builder.show();
				}
				else {
					Bundle b = new Bundle();
					// putSerializable accepts only a Serializable, so the booth type must
					// implement it.
					b.putSerializable("booth", booth);
				
					clickedView.getContext().startActivity(ActivityRouter.createIntent(clickedView.getContext(), ActivityType.BOOTH_SPEAKER, b));
				}
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconmakecontact;
	}
}
