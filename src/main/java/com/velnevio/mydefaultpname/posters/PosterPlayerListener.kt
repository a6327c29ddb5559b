/*
 * Passes ExoPlayer callbacks on to EventBus. It logs playback errors, marks the service ready and
 * posts a ready event whenever loading stops, and posts an ended event at the end of playback.
 */
package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.posters.markers.PosterAudioEndedEvent
import com.velnevio.mydefaultpname.posters.markers.PosterAudioReadyEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import org.greenrobot.eventbus.EventBus

class PosterPlayerListener(private val service: PosterExoPlayerService): Player.EventListener {

    override fun onPlayerError(error: ExoPlaybackException) {
        timber.log.Timber.e(error)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // Readiness is signalled each time loading stops, so the ready marker can be posted more
        // than once.
        if (!isLoading) {
            // The flag is set before posting, so subscribers see the service as ready.
            service.ready = true
            EventBus.getDefault().post(PosterAudioReadyEvent())
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED)
            // Other states, such as buffering or ready, post nothing.
            EventBus.getDefault().post(PosterAudioEndedEvent())
    }
}
