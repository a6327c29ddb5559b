/*
 * Menu item that opens note taking for a presentation or, failing that, for a booth; when neither
 * is set, a click does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class TakeNotesMenuItem2 
    extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context ctxt) {
        return ctxt.getResources().getString(R.string.take_notes);
    }

    @Override
    public OnClickListener getClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presentation != null) {
                    // The presentation path passes the conference and the fixed arguments 1, false
                    // and 1 to openPresentationNotes.
                    ActivityNavigator.openPresentationNotes(v.getContext(), presentation, 1, conference, false, 1);
                } else if (booth != null) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, ExhibitorNoteTakingActivity.class);
                    // The booth goes into the boothExtra extra, which requires its type to match a
                    // putExtra overload such as Serializable or Parcelable.
                    intent.putExtra("boothExtra", booth);
                    context.startActivity(intent);
                }
            }
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.menu2icontakenotes;
    }

}
