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
    val appInfo =
      EventScribeApplication.appInfo
    val configInfo =
      EventScribeApplication.configInfo
    val accountDetails =
      EventScribeApplication.accountDetails
    val settingsInfo =
      EventScribeApplication.settingsInfo
    val conference = Conference(
        accountDetails,
        configInfo,
        appInfo,
        settingsInfo
    )
    // All values are read from global application state when apply runs, not when the object is
    // created.
    val transactionStamp = configInfo.leadRetrieval.reporting.mode
    // Names are joined with one space, so a missing last name still leaves a trailing space.
    val usersFullName = accountDetails.leadJsonObject.`package`.fName +
        " " + accountDetails.leadJsonObject.`package`.lName
    val userEmail = accountDetails.leadJsonObject.`package`.email
    val userOrg = accountDetails.leadJsonObject.`package`.org
    val userTitle = accountDetails.leadJsonObject.`package`.title
    return LeadScannerData(transactionStamp, usersFullName, userEmail, userOrg,
        userTitle, accountDetails, conference, secondaryMenu,
        ItemTracker(ReportingDataDao(application = EventScribeApplication.instance), appInfo.eventID),
        deviceId, EventScribeApplication.appInfo.eventID, continuousScan)
  }

}
