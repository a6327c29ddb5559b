package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.posters.events.PlaybackEndedEvent
import com.velnevio.mydefaultpname.posters.events.PlayerReadyEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.y0
import org.greenrobot.eventbus.EventBus

/**
 * Relays player callbacks to the service and to EventBus subscribers.
 */
class PosterPlayerListener(private val service: PosterExoPlayerService): y0.a {

    override fun l(error: ExoPlaybackException) {
        j.a.a.c(error)
    }

    override fun o(isLoading: Boolean) {
        // Readiness is signalled each time loading stops, so PlayerReadyEvent can be posted more
        // than once.
        if (!isLoading) {
            service.setReady(true)
            EventBus.getDefault().post(PlayerReadyEvent())
        }
    }

    override fun s(playbackState: Int) {
        // 4 is the player's "ended" state
        if (playbackState == 4)
            EventBus.getDefault().post(PlaybackEndedEvent())
    }
}
