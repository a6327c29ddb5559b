/*
 * A singleton click listener that casts the clicked view's context to an Activity and calls its
 * onBackPressed, so the view's context must be an Activity.
 */
package com.velnevio.mydefaultpname.menu.items

import android.app.Activity
import android.view.View

/**
 * Goes back from the screen that shows the back item.
 */
object BackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        (v.context as Activity).onBackPressed()
    }
}
