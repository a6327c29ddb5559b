/*
 * Closes the given web view dialog fragment when the bound view is clicked.
 */
package com.velnevio.mydefaultpname.dialogs

import android.view.View

class DismissClickListener(val dialog: WebViewDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
