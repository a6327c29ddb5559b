/*
 * Runnable that opens the load activity's popup with the server connection error string, holding
 * the activity reference until it runs.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.stsevents.R;

public final class ShowConnectionErrorRunnable implements Runnable {

  public final JanusLoadActivity activity;

  @Override
  public final void run() {
    JanusLoadActivity activity = this.activity;
    activity.openPopup(activity.getString(R.string.error_connecting_to_server));
  }

  public ShowConnectionErrorRunnable(JanusLoadActivity activity) {
    super();
    this.activity = activity;
  }
}
