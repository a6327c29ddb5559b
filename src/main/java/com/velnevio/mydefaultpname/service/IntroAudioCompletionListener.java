/*
 * Completion listener for intro audio: when playback ends it releases the MediaPlayer and then
 * stops the IntroAudioService it was built for.
 */
package com.velnevio.mydefaultpname.service;

import android.media.MediaPlayer;

class IntroAudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final IntroAudioService service;

    IntroAudioCompletionListener(IntroAudioService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        this.service.stopSelf();
    }
}
