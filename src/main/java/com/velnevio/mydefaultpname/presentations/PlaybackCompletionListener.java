package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.presentations.levels.LevelThird;

import org.greenrobot.eventbus.EventBus;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int index;

    /**
     * The index is carried unchanged in the completion event so subscribers can tell which item
     * finished.
     */
    public PlaybackCompletionListener(int i) {
        this.index = i;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Posts on the default EventBus; only its subscribers receive it.
        EventBus.getDefault().post(new LevelThird(this.index));
    }
}
