/*
 * Stateless singleton click handler that casts the clicked view's context to BaseActivity and
 * starts a lead scanner request from it.
 */
package com.velnevio.mydefaultpname.menu.items

import android.view.View
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.permissions.LeadScannerRequest

object ScanClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = view.context as BaseActivity
        LeadScannerRequest(activity).request()
    }
}
