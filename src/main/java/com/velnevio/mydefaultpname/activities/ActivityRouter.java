/*
 * Maps each screen type to the activity class that shows it, and builds an explicit intent for
 * that class carrying the caller's extras. The table is filled once when the class loads, and the
 * hub and map types both open the same map activity.
 */
package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityRouter {
    private static Map<ActivityType, Class<? extends BaseActivity>> activityClasses = new HashMap<>();

    static {
        activityClasses.put(ActivityType.EXHIBITOR_HUB, ExhibitorMapActivity.class);
        activityClasses.put(ActivityType.EXHIBITOR_MAP, ExhibitorMapActivity.class);
        activityClasses.put(ActivityType.BOOTH_SPEAKER, BoothSpeakerDisplayActivity.class);
        activityClasses.put(ActivityType.EXHIBITOR_STAFF, ExhibitorStaffDisplayActivity.class);
    }

    public static Intent createIntent(Context ctx, ActivityType activityType, Bundle extras) {
        // Only the four types put in the static block have a class in the table.
        Intent intent = new Intent(ctx, activityClasses.get(activityType));
        intent.putExtras(extras);
        return intent;
    }
}
