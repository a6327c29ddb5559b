/*
 * This timer action posts the given ContainerLauncher on the default EventBus when the delay ends.
 */
package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.container.ContainerLauncher
import io.reactivex.rxjava3.functions.Action
import org.greenrobot.eventbus.EventBus

class PostEventAction(val event: ContainerLauncher) : Action {

    override fun run() {
        EventBus.getDefault().post(event)
    }
}
