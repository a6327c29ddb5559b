/*
 * Handles a scanned QR string that mentions "action". The comma-separated action list decides the
 * next step: with several options the user picks one in a dialog, and with one option that option
 * is used straight away. Either way, the code takes the value after the "=" that follows the first
 * "&". The chosen option is joined with the conference account's event ID, account ID and email,
 * then Base64-encoded. Both strings go out as a QrBadgeScannedEvent on the default EventBus.
 */
package com.velnevio.mydefaultpname.badges

import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.qrcodes.ScanHandler
import com.velnevio.stsevents.R

/**
 * Handles printing & scanning of the Label information
 */
class BadgeScannedQr : ScanHandler {

    /**
     * The action list is read from between the first "=" and the next "&" after it, or to the end
     * when there is none; a null rawData throws on the !! check.
     */
    override fun handle(context: Context?, rawData: String?, conference: Conference?) {
        if (rawData?.contains("action")!!) {
            val action = rawData.substring(rawData.indexOf("=") + 1,
                    rawData.indexOf("&", rawData.indexOf("=") + 1).let { if (it < 0) rawData.length else it })
            // For "x?action=print,reprint&code=ABC" the action is "print,reprint", which gives two
            // options and shows the dialog. An empty action still splits into one empty option.
            val options = action.split(",")
            if (options.size > 1) {
                val builder = AlertDialog.Builder(context!!).apply {
                    setView(R.layout.dialog_qr_badge_options)
                    setCancelable(false)
                }
                val dialog = builder.create()
                dialog.show()
                val onClickListener = View.OnClickListener { v -> 
                    val select = v.getTag() as String
                    val data = extractValue(rawData)
                    publishBadgeData(data, select, conference!!)
                    dialog.dismiss()
                }
                dialog.findViewById<TextView>(R.id.tvPrintBadge)?.setOnClickListener(onClickListener)
                dialog.findViewById<TextView>(R.id.tvRePrintBadge)?.setOnClickListener(onClickListener)
                dialog.findViewById<TextView>(R.id.tvBadgeSupport)?.setOnClickListener(onClickListener)
                // Cancel also finishes the host activity, which assumes the context is a
                // BaseActivity.
                dialog.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener { 
                    dialog.dismiss()
                    (context as BaseActivity).finish()
                }
            } else {
                val select = options[0]
                val data = extractValue(rawData)
                Log.d("badging", data)
                publishBadgeData(data, select, conference!!)
            }
        }
    }

    private fun extractValue(code: String): String {
        // If there is no "&", indexOf returns -1 and the search for "=" starts from the beginning.
        // So "a=1&code=ABC" gives "ABC", and "a=1" gives "1".
        val index: Int = code.indexOf("=", code.indexOf("&"))
        return code.substring(index + 1)
    }

    private fun publishBadgeData(badging: String, select: String, conference: Conference) {
        val eventId: String? = conference.account.appEventID
        val userId: String? = conference.account?.accountID
        val userEmail: String? = conference.account?.accountEmail

        // A null ID or email appears in this string as the text "null". The "|" separator splits
        // the four fields.
        val combined = "$eventId|$userId|$userEmail|$select"
        // Flag 0 is Base64.DEFAULT.
        val appTurboEncrypted = Base64.encodeToString(combined.toByteArray(Charsets.UTF_8), 0)

        Log.d("eventId", eventId!!)
        Log.d("accountId", userId!!)
        Log.d("email", userEmail!!)
        Log.d("appTurbo", combined)
        Log.d("appTurboEncrypted", appTurboEncrypted)

        // Any subscriber registered on the default EventBus gets both the extracted badge value
        // and the encoded account string.
        org.greenrobot.eventbus.EventBus.getDefault().post(QrBadgeScannedEvent(
                badging = badging,
                appTurbo = appTurboEncrypted)
        )
    }


}
