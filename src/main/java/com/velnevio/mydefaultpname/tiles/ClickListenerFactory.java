/*
 * Turns a home-screen widget into the click listener for its tile.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

public interface ClickListenerFactory {

    View.OnClickListener createClickListener(HomeScreenWidget widget);
}
