/*
 * Collects in one immutable value the title, the name, position and organization, a logo URI, the
 * account and conference details, secondary menu JSON, an analytics tracker, and the device and
 * event ids.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.tiles.ItemTracker

/**
 * No field has a default, so the continuousScan flag and every other value must be given when it
 * is built.
 */
data class LeadScannerData(
    val title: String,
    val name: String,
    val position: String,
    val organization: String,
    val logoUri: String,
    val accountDetails: AccountDetails,
    val conference: Conference,
    val secondaryMenuJson: String,
    val tileScreenAnalytics: ItemTracker,
    val deviceId: String,
    val eventId: String,
    val continuousScan: Boolean
)
