/*
 * Turns a tile action code into navigation: 15 opens settings, 20 opens the store page for this
 * app's own package, and 43 opens container search; any other code does nothing.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.tiles.TileActionHandler;

public class ContainerTileActionHandler implements TileActionHandler {

    @Override
    public void handleAction(Activity activity, int action) {
        switch (action) {
            case 15:
                ActivityNavigator.openSettings(activity, 1);
                break;
            case 20:
                ActivityNavigator.openAppStore(activity, activity.getPackageName());
                break;
            case 43:
                Intent searchIntent = new Intent(activity, ContainerSearchActivity.class);
                // The String cast picks the putExtra(String, String) overload, because a bare null
                // would be ambiguous among the overloads.
                searchIntent.putExtra("eventFilterCodeExtra", (String) null);
                activity.startActivity(searchIntent);
                break;
        }
    }
}
