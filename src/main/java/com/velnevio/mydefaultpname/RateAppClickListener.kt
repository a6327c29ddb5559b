/*
 * Handles the rate dialog's positive button by closing the dialog and then opening the store page
 * for this app's own package name.
 */
package com.velnevio.mydefaultpname

import android.content.Context
import android.content.DialogInterface
import com.velnevio.mydefaultpname.navigation.ActivityNavigator

class RateAppClickListener(val context: Context) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ActivityNavigator.openAppStore(context, context.packageName)
    }

}
