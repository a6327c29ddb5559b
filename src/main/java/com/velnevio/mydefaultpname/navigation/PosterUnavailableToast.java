/*
 * Runnable that shows the poster_unavailable string as a long Toast using the context passed to
 * its constructor; it must run on a thread with a Looper, such as the main thread.
 */
package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.stsevents.R;

public final class PosterUnavailableToast implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        Context context = this.context;
        Toast.makeText(context, context.getString(R.string.poster_unavailable), Toast.LENGTH_LONG).show();
    }

    public PosterUnavailableToast(Context context) {
        this.context = context;
    }
}
