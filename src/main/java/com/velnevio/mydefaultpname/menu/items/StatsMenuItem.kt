/*
 * Stats menu entry: a click either hands a result code to the menu callback when one is set, or
 * opens the stats page in a web view built from the account's identifiers.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.util.Base64
import android.view.View
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.stsevents.R

class StatsMenuItem : SecondaryMenuItem() {
    /**
     * Base address to which the encoded account identifiers are appended as a query value.
     */
    private val statsUrl: String = "https://www.leads-portal.example/app/leadRetrieval/endpoints/stats.asp?lfp="

    override fun getLabel(context: Context?): CharSequence =
        context?.resources?.getString(R.string.stats).toString()

    override fun getClickListener(): View.OnClickListener = View.OnClickListener {
        this.onStatsClick(it)
    }
    private fun onStatsClick(view: View) {
        val callback = menuCallback
        // When a callback is set, the web page is not opened at all.
        if (callback != null) {
            callback.onResult("121")
        } else {
            // The account event id, exhibitor id and license id are joined with pipes,
            // Base64-encoded with the default flags and trimmed, because default encoding ends in
            // a line break; for example, ids E, X and L become the encoding of "E|X|L". The trim
            // applies only to the encoded part, not to the base address.
            val encode = statsUrl + ("${account.accountEventID}|" +
                    "${account.leadJsonObject.leadRetrieval.exhibitorID}|" +
                    "${account.leadJsonObject.leadRetrieval.licenseID}").toByteArray().let {
                        Base64.encodeToString(it, Base64.DEFAULT)
                    }.trim()
            val intent = WebviewActivity.createIntent(view.context, encode, true, false)
            view.context.startActivity(intent)
        }
    }

    override fun getIconResId():Int = R.drawable.ic_stats
}
