/*
 * Shared singleton callback whose run has no effect, used as CallbackMediaPlayer's default before
 * a real callback is set.
 */
package com.velnevio.mydefaultpname.audio;

import com.velnevio.mydefaultpname.interfaces.VoidCallback;

public final class NoOpPreparedCallback implements VoidCallback {
    static final public NoOpPreparedCallback INSTANCE = new NoOpPreparedCallback();

    private NoOpPreparedCallback() {
    }

    @Override
    public final void run() {
        int state = CallbackMediaPlayer.DEFAULT_STATE;
    }
}
