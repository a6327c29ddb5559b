/*
 * Implementations carry out the screen action with the given number, starting from the given
 * activity.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;

/**
 * Runs the screen action of a tile's behaviour code.
 */
public interface TileActionHandler {

    void handleAction(Activity activity, int action);
}
