package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.events.CaptionsEvent
import com.google.android.exoplayer2.text.k
import org.greenrobot.eventbus.EventBus

/**
 * Posts every cue update from the player as a CaptionsEvent; an empty list is posted too.
 */
object CueForwarder : k {

    override fun m(cues: List<*>) {
        val captionsEvent = CaptionsEvent()
        captionsEvent.setCues(cues)
        EventBus.getDefault().post(captionsEvent)
    }
}
