/*
 * Builds a LeadScannerData from three values given on each call (secondary menu, device id,
 * continuous-scan flag) and the account, config, app and settings info read from
 * EventScribeApplication. As an RxJava Function3, it can act as the combiner of a zip or
 * combineLatest, which calls apply once for each combined emission.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadScannerData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.reporting.ReportingDataDao
import com.velnevio.mydefaultpname.tiles.ItemTracker
import io.reactivex.rxjava3.functions.Function3

/**
 * Function that utilizes several items of app info to create a [LeadScannerData] object
 */
internal object ConferenceDetailsMapper : Function3<String, String, Boolean, LeadScannerData> {
  override fun apply(
    secondaryMenu: String,
    deviceId: String,
    continuousScan: Boolean
  ): LeadScannerData {
    // All four getters run on every apply, so each result reflects the application state at that
    // moment, and the singleton keeps nothing between calls.
    val appInfo =
      EventScribeApplication.getAppInfo()
    val configInfo =
      EventScribeApplication.getConfigInfo()
    val accountDetails =
      EventScribeApplication.getAccountDetails()
    val settingsInfo =
      EventScribeApplication.getSettingsInfo()
    val conference = Conference(
        accountDetails,
        configInfo,
        appInfo,
        settingsInfo
    )
    val transactionStamp = configInfo.leadRetrieval.labels.scanHead
    // First and last name are joined with one space, so "Ana" and "Lee" give "Ana Lee".
    val usersFullName = accountDetails.leadJsonObject.leadRetrieval.firstName +
        " " + accountDetails.leadJsonObject.leadRetrieval.lastName
    val userEmail = accountDetails.leadJsonObject.leadRetrieval.position
    val userOrg = accountDetails.leadJsonObject.leadRetrieval.organization
    val userTitle = accountDetails.leadJsonObject.leadRetrieval.photo
    // Arguments are positional and must follow the LeadScannerData constructor order. A new
    // ItemTracker and ReportingDataDao are built on every call.
    return LeadScannerData(transactionStamp, usersFullName, userEmail, userOrg,
        userTitle, accountDetails, conference, secondaryMenu,
        ItemTracker(ReportingDataDao(EventScribeApplication.getInstance()), appInfo.eventID),
        deviceId, EventScribeApplication.getAppInfo().eventID, continuousScan)
  }

}
