/*
 * Shows a fixed snapshot screen: on creation the activity only inflates its layout and keeps no
 * state.
 */
package com.velnevio.mydefaultpname.snapshot

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velnevio.stsevents.R

class SnapShotActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snap_shot)
    }
}
