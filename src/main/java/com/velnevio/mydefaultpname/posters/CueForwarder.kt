/*
 * Passes each batch of subtitle cues from a player to the default EventBus as a CaptionsEvent, so
 * subscribers get captions without holding the player.
 */
package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.events.CaptionsEvent
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput
import org.greenrobot.eventbus.EventBus

object CueForwarder : TextOutput {

    override fun onCues(cues: List<Cue>) {
        val captionsEvent = CaptionsEvent()
        captionsEvent.setCues(cues)
        EventBus.getDefault().post(captionsEvent)
    }
}
