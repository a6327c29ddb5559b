/*
 * Chooses and starts the screen for a container from an integer type and a bucket flag. The
 * constructor fixes the type and an optional event id. launch then tests the type in a fixed
 * order, starts one activity from the given Activity, and sends anything unmatched to the Janus
 * load screen.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;

import java.util.Objects;

import javax.annotation.Nullable;

public class ContainerLauncher {

    /**
     * Types 0, 1, 3, 4 and 5 have their own branches, and type 1 only without buckets; every other
     * value ends at the Janus load screen.
     */
    private final int containerType;
    /**
     * May be null; it is forwarded as an extra only for types 0 and 1.
     */
    private final String containerEventId;

    public ContainerLauncher(int containerType, @Nullable String containerEventId) {
        this.containerType = containerType;
        this.containerEventId = containerEventId;
    }

    public void launch(Activity activity, boolean hasBuckets) {

        // Type 1 with buckets matches neither this test nor any later one, so it falls to the
        // final else and opens the Janus load screen.
        if (containerType == 1 && !hasBuckets) {
            String containerEventId = this.containerEventId;
            Intent searchIntent = new Intent(activity, ContainerSearchActivity.class);
            searchIntent.putExtra("containerEventIdExtra", containerEventId);
            activity.startActivity(searchIntent);
        } else if (containerType == 0) {
            Intent searchIntent = new Intent(activity, ContainerTileWallActivity.class);
            // Set to true whatever hasBuckets was passed in.
            searchIntent.putExtra("hasBuckets", true);
            searchIntent.putExtra("containerEventIdExtra", this.containerEventId);
            activity.startActivity(searchIntent);
        } else if (containerType == 5) {
            // Throws NullPointerException before any activity starts if the NavigationIntents
            // instance is null.
            Objects.requireNonNull(NavigationIntents.getInstance());
            Intent delegateIntent = new Intent(activity, DelegatedActivity.class);
            delegateIntent.putExtra("activityDelegateExtraId", 1);
            activity.startActivity(delegateIntent);
        } else if (containerType == 4) {
            Intent presentationsIntent = NavigationIntents.getInstance().createPresentationsIntent(activity);
            activity.startActivity(presentationsIntent);
        } else if (containerType == 3) {
            Intent bannerIntent = new Intent(activity, BannerActivity.class);
            activity.startActivity(bannerIntent);
        } else {
            if (containerType == 2 && !hasBuckets) {
                // Reads the service's static state; the value is not used.
                int state = JanusDownloadService.state;
            }

            // All other cases open the Janus load screen
            ActivityNavigator.openJanusLoad(activity);
        }
    }
}
