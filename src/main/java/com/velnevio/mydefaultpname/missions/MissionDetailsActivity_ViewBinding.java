/*
 * Binds the views of MissionDetailsActivity in ButterKnife's generated form. The constructor looks
 * up the four required views in the given root view and assigns them to the activity's fields.
 * unbind clears those fields and drops the target. unbind may run only once, and a second call
 * throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.missions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class MissionDetailsActivity_ViewBinding implements Unbinder {

    private MissionDetailsActivity target;

    @Override
    public void unbind() {
        MissionDetailsActivity missionDetailsActivity = target;
        if (missionDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            missionDetailsActivity.missionIcon = null;
            missionDetailsActivity.shortTitle = null;
            missionDetailsActivity.starHolder = null;
            missionDetailsActivity.instructions = null;
        }
    }

    public MissionDetailsActivity_ViewBinding(MissionDetailsActivity missionDetailsActivity, View view) {
        target = missionDetailsActivity;
        // findRequiredViewAsType throws when an id is missing or the view has another type, so the
        // layout must contain all four views with matching types.
        missionDetailsActivity.missionIcon = Utils.findRequiredViewAsType(view, R.id.mission_icon, "field 'missionIcon'", ImageView.class);
        missionDetailsActivity.shortTitle = Utils.findRequiredViewAsType(view, R.id.short_title, "field 'shortTitle'", TextView.class);
        missionDetailsActivity.starHolder = Utils.findRequiredViewAsType(view, R.id.stars_holder, "field 'starHolder'", LinearLayout.class);
        missionDetailsActivity.instructions = Utils.findRequiredViewAsType(view, R.id.instructions, "field 'instructions'", TextView.class);
    }

}
