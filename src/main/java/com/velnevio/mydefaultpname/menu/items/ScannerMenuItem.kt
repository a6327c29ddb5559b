/*
 * Scanner menu entry that opens the lead scanner through ScanClickListener; its icon switches to a
 * QR drawable when a button is attached and the label equals the scanner string.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.view.View
import com.velnevio.stsevents.R

class ScannerMenuItem : SecondaryMenuItem() {
    override fun getLabel(context: Context?): CharSequence =
        context?.resources?.getString(R.string.scanner).toString()

    override fun getIconResId(): Int = when {
        // The comparison with the scanner string ignores case; with no button, the scan-code icon
        // is used whatever the label.
        button != null && labelText.equals(
            context.getString(R.string.scanner),
            true
        ) -> R.drawable.scavengerhunt_qr
        else -> R.drawable.menu2iconscancode
    }

    override fun getClickListener(): View.OnClickListener = ScanClickListener
}
