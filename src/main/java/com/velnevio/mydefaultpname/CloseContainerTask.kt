/*
 * Runs on the UI thread to launch the container with true, then finishes the loading activity.
 */
package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.container.ContainerLauncher

class CloseContainerTask(val event: ContainerLauncher,
                         val activity: ContainerLoadActivity) : Runnable {

    override fun run() {
        event.launch(activity, true)
        activity.finish()
    }
}
