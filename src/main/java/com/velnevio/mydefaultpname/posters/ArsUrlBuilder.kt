/*
 * Builds a URL with two query values: efp, a Base64 token made from the account event ID and the
 * poster PID, and afp, the account fingerprint. The host and path come from serverUrl, or from
 * arsUrl alone when EventUtils.hasArsUrl accepts it.
 */
package com.velnevio.mydefaultpname.posters

import android.util.Base64
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.account.AccountDetails

class ArsUrlBuilder(
    private val accountDetails: AccountDetails,
    private val posterData: PosterData, private val serverUrl: String, private val arsUrl: String
) {
    private val urlTemplate = "%s/app/ars/index.asp?efp=%s&afp=%s"

    fun buildUrl(): String {
        return if (EventUtils.hasArsUrl(arsUrl)) {
            // Replacing the whole prefix leaves only "efp=%s&afp=%s" after arsUrl, so this branch
            // formats two arguments instead of three; an arsUrl of "X?" gives
            // "X?efp=<token>&afp=<fingerprint>".
            val arsBaseUrl: String = urlTemplate.replace("%s/app/ars/index.asp?", arsUrl)
            java.lang.String.format(
                arsBaseUrl,
                buildTrimmedBase64Token(),
                EventUtils.getAccountFingerPrint(accountDetails)
            )
        } else {
            java.lang.String.format(
                urlTemplate,
                serverUrl,
                buildTrimmedBase64Token(),
                EventUtils.getAccountFingerPrint(accountDetails)
            )
        }
    }

    private fun buildTrimmedBase64Token(): String {
        // With event ID 7 and PID 12 the plain token is "7|12|0|0" before encoding.
        val authToken = accountDetails.accountEventID + "|" + posterData.posterHarvesterPID + "|0|0"
        // Base64.NO_WRAP keeps the token on one line so it fits in a query string.
        return Base64.encodeToString(authToken.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).trim { it <= ' ' }
    }
}
