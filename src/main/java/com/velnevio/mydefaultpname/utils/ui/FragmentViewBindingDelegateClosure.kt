/*
 * Lifecycle observer whose onCreate and onDestroy callbacks each throw a NullPointerException as
 * soon as a lifecycle delivers them.
 */
package com.velnevio.mydefaultpname.utils.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentViewBindingDelegateClosure: DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

}
