package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

public final class PlaybackInfoListener implements MediaPlayer.OnInfoListener {
    /**
     * Shared stateless instance; returning false leaves every info event unhandled.
     */
    public static final PlaybackInfoListener INSTANCE = new PlaybackInfoListener();

    private PlaybackInfoListener() {
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
