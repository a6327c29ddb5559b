package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.presentations.levels.LevelThird;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a {@link LevelThird} event when playback completes.
 */
public final class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {

    public final int index;

    public PlaybackCompleteListener(int index) {
        this.index= index;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int state = PresentationPlayerService.state;
        // The completed slide's audio index is carried in the posted LevelThird event.
        EventBus.getDefault().post(new LevelThird(this.index));
    }
}
