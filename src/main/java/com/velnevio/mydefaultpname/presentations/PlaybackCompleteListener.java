package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.presentations.levels.LevelThird;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a {@link LevelThird} event when playback completes.
 */
public final class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {

    public final int presentationId;

    public PlaybackCompleteListener(int presentationId) {
        this.presentationId= presentationId;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int presentationId = this.presentationId;
        int state = PresentationPlayerService.state;
        // The completed presentation's ID is carried in the posted LevelThird event.
        EventBus.getDefault().post(new LevelThird(presentationId));
    }
}
