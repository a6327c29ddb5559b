/*
 * Media player that records when asynchronous preparation completes and then runs a replaceable
 * callback. The flag is volatile so that a thread polling isPrepared sees the update made on the
 * listener's thread.
 */
package com.velnevio.mydefaultpname.audio;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.interfaces.VoidCallback;

public class CallbackMediaPlayer extends MediaPlayer {
    private volatile boolean prepared = false;
    /**
     * Starts as the shared no-op so the prepared listener can call run without a null check.
     */
    private VoidCallback callback = NoOpPreparedCallback.INSTANCE;
    public static final int DEFAULT_STATE = 0;

    private final OnPreparedListener preparedListener = mp -> {
        prepared = true;
        callback.run();
    };

    public CallbackMediaPlayer(String url) {

    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setCallback(VoidCallback newCallback) {
        callback = newCallback;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        super.prepareAsync();
        // The listener is attached after preparation has been started, and it sets the flag before
        // running the callback.
        setOnPreparedListener(preparedListener);
    }
}
