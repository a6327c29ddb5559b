package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

/**
 * Media error listener that leaves the error unhandled.
 */
public final class SilentMediaErrorListener2 implements MediaPlayer.OnErrorListener{
    public static final SilentMediaErrorListener2 INSTANCE= new SilentMediaErrorListener2();

    private SilentMediaErrorListener2() {
    }

    @Override
    public final boolean onError(MediaPlayer mp, int i, int ii) {
        // The state is read but unused; returning false leaves the error unhandled.
        int state = PresentationPlayerService.state;
        return false;
    }
}
