/*
 * Serves as a no-argument function that inflates the profile editor binding with the given
 * activity's layout inflater, producing a new binding on each invoke.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import androidx.appcompat.app.AppCompatActivity
import com.velnevio.mydefaultpname.binding.ActivityProfileEditorBinding

class ProfileEditorActivitySpecialInlinedViewBindingClosure(val activity: AppCompatActivity) :
    () -> ActivityProfileEditorBinding {

    override fun invoke() = ActivityProfileEditorBinding.inflate(activity.layoutInflater)
}
