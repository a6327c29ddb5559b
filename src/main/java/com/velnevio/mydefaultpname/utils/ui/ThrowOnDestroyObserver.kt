/*
 * A lifecycle observer whose onDestroy always throws NullPointerException, so any owner it is
 * added to fails when it is destroyed.
 */
package com.velnevio.mydefaultpname.utils.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Registering this observer makes the owner's destroy callback throw.
 */
class ThrowOnDestroyObserver: DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

}
