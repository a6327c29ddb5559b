/*
 * Only INSTANCE exists because the constructor is private. onInfo returns false whatever the info
 * code, so every info event is reported to MediaPlayer as not handled.
 */
package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

/**
 * Media info listener that leaves the info unhandled.
 */
public final class SilentMediaInfoListener implements MediaPlayer.OnInfoListener {
    public static final SilentMediaInfoListener INSTANCE= new SilentMediaInfoListener();

    private SilentMediaInfoListener() {
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int i, int ii) {
        int state = PresentationPlayerService.state;
        return false;
    }
}
