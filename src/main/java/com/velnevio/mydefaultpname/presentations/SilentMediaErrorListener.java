/*
 * Only INSTANCE exists because the constructor is private. onError returns false for any error
 * code, and under MediaPlayer's contract that makes the player go on to call its
 * OnCompletionListener.
 */
package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

/**
 * Media error listener that leaves the error unhandled.
 */
public final class SilentMediaErrorListener implements MediaPlayer.OnErrorListener {
    public static final SilentMediaErrorListener INSTANCE= new SilentMediaErrorListener();

    private SilentMediaErrorListener() {
    }

    @Override
    public final boolean onError(MediaPlayer mp, int i, int ii) {
        int state = PresentationPlayerService.state;
        return false;
    }
}
