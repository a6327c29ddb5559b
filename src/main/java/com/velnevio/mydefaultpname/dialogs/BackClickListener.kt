/*
 * On click, moves the dialog's web view one page back in its history. requireView throws if the
 * dialog has no view.
 */
package com.velnevio.mydefaultpname.dialogs

import android.view.View
import android.webkit.WebView
import com.velnevio.stsevents.R

class BackClickListener(val dialog: WebViewDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val webView = dialog.requireView().findViewById<View>(R.id.webviewDialog) as WebView
        webView.goBack()
    }
}
