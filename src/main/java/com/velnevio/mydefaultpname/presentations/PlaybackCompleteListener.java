package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.presentations.events.PresentationAudioEndedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a {@link PresentationAudioEndedEvent} event when playback completes.
 */
public final class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {

    public final int index;

    /**
     * The index is carried unchanged in the completion event so subscribers can tell which item
     * finished.
     */
    public PlaybackCompleteListener(int index) {
        this.index= index;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int state = PresentationPlayerService.state;
        // The completed slide's audio index is carried in the posted PresentationAudioEndedEvent.
        // Posts on the default EventBus; only its subscribers receive it.
        EventBus.getDefault().post(new PresentationAudioEndedEvent(this.index));
    }
}
