/*
 * Menu entry for a booth's brochure file. A tap opens the booth's file address through
 * ActivityNavigator.openUrl, or shows an OK-only alert when that value is blank. isDisabled
 * applies the same blank test, so the disabled state and the tap outcome agree while the file
 * value stays unchanged.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class BrochureMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.brochure);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the inherited booth, which must be set before a tap; a blank file value takes the
        // alert branch.
        if (EventUtils.isNotBlank(BrochureMenuItem.this.booth.getBoothFile())) {
          ActivityNavigator.openUrl(v.getContext(), BrochureMenuItem.this.booth.getBoothFile());
        } else {
          AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
          dialog.setTitle("Brochure");
          dialog.setMessage("No brochure available");
          dialog.setPositiveButton(v.getResources().getString(R.string.button_ok),
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int button) {
                  // The OK button only dismisses the alert; nothing else follows.
                  dialog.dismiss();
                }
              });
          dialog.show();
        }
      }
    };
  }

  @Override
  protected boolean isDisabled() {
    // Negates the same test the tap uses, so a booth without a file reports the item disabled.
    return !EventUtils.isNotBlank(booth.getBoothFile());
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconbrochure;
  }

}
