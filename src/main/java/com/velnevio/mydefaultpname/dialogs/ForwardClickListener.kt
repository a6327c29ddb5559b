/*
 * On click, moves the dialog's web view one page forward in its history, looking the web view up
 * by ID each time.
 */
package com.velnevio.mydefaultpname.dialogs

import android.view.View
import android.webkit.WebView
import com.velnevio.stsevents.R

class ForwardClickListener(val dialog: WebViewDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val webView = dialog.requireView().findViewById<View>(R.id.webviewDialog) as WebView
        webView.goForward()
    }
}
