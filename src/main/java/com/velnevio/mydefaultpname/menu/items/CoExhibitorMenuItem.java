/*
 * Menu entry for the co-exhibitors of the inherited booth. When the booth reports co-exhibitors, a
 * tap starts CoExhibitorActivity with the whole booth attached. Otherwise a toast says there are
 * none, and isDisabled mirrors the same hasCoExhibitors check.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;
import com.velnevio.stsevents.R;

public class CoExhibitorMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.co_exhibitor);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (CoExhibitorMenuItem.this.booth.hasCoExhibitors()) {
          Context context = v.getContext();
          BoothData boothData = CoExhibitorMenuItem.this.booth;
          Intent intent = new Intent(context, CoExhibitorActivity.class);
          // The booth travels under the key "boothDataExtra", so whatever reads it must use that
          // exact key. putExtra accepts BoothData only because it is Parcelable or Serializable.
          intent.putExtra("boothDataExtra", boothData);
          context.startActivity(intent);
        } else {
          EventUtils.showToast(v.getContext(),
              v.getContext().getResources().getString(R.string.no_co_exhibitors));
        }
      }
    };
  }

  @Override
  protected boolean isDisabled() {
    return !booth.hasCoExhibitors();
  }

  @Override
  public int getIconResId() {
    return R.drawable.home;
  }

}
