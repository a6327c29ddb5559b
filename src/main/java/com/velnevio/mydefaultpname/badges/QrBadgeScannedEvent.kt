/*
 * EventBus payload carrying the extracted badge value and the encoded account string.
 */
package com.velnevio.mydefaultpname.badges

data class QrBadgeScannedEvent(
        val badging: String,
        val appTurbo: String
)
