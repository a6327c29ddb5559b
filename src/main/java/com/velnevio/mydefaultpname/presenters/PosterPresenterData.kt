/*
 * Stores one poster presenter as an ORMLite row keyed by harvesterId, holding name, contact,
 * social, photo and location text plus two string flags for bookmarking and contacts.
 * toggleBookmark writes the flag, saves the row through PosterPresenterManager, then calls
 * createSyncable. createSyncable builds a SyncData record from getSyncPostData, stores it for the
 * current event and asks ActivityNavigator to sync it. Every Conference lookup here uses
 * appEventID, so it must be set before the bookmark or sync methods are called.
 */
package com.velnevio.mydefaultpname.presenters

import android.text.TextUtils
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import java.util.ArrayList

@DatabaseTable
class PosterPresenterData : Serializable {

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    var appClientID: String? = null

    @DatabaseField(canBeNull = false, columnName = "appEventID")
    var appEventID: String? = null

    /**
     * Primary key of the table; it is also sent as the SyncData dataId and as the presenter id
     * inside the sync payload.
     */
    @DatabaseField(id = true, columnName = "harvesterId")
    var harvesterId: String? = null

    @DatabaseField(columnName = "presenterPrefix")
    var pre: String? = null

    @DatabaseField(columnName = "presenterSuffix")
    var suff: String? = null

    @DatabaseField(columnName = "presenterLastName")
    var ln = ""

    @DatabaseField(columnName = "presenterFirstName")
    var fn: String? = null

    @DatabaseField(columnName = "presenterMiddleInitial")
    var mi: String? = null

    @DatabaseField(columnName = "presenterFullName2")
    var fulln2: String? = null

    @DatabaseField(columnName = "presenterFullName")
    var fulln: String? = null

    @DatabaseField(columnName = "presenterPosition")
    var pos: String? = null

    @DatabaseField(columnName = "presenterCredentials")
    var cred: String? = null

    @DatabaseField(columnName = "presenterBiography")
    var bio: String? = null

    @DatabaseField(columnName = "presenterOrganization")
    var org = ""

    @DatabaseField(columnName = "presenterPhotoUrl")
    var photoUrl = ""

    @DatabaseField(columnName = "presenterPhotoFileName")
    var photo: String? = null

    @DatabaseField(columnName = "city")
    var city = ""

    @DatabaseField(columnName = "state")
    var state = ""

    @DatabaseField(columnName = "country")
    var country = ""

    @DatabaseField(columnName = "socialEmail")
    var email: String? = null

    @DatabaseField(columnName = "twitter")
    var twitter: String? = null

    @DatabaseField(columnName = "twitterHandler")
    var twithand: String? = null

    @DatabaseField(columnName = "facebook")
    var fb: String? = null

    @DatabaseField(columnName = "linkedIn")
    var lin: String? = null

    @DatabaseField(columnName = "web2")
    var web2: String? = null

    @DatabaseField(columnName = "instagram")
    var inst: String? = null

    @DatabaseField(columnName = "pinterest")
    var pint: String? = null

    @DatabaseField(columnName = "youtube")
    var youtube: String? = null

    @DatabaseField(columnName = "username")
    var username: String? = null

    @DatabaseField(columnName = "web")
    var web: String? = null

    /**
     * Kept as text, "1" or "0", with the column defaulting to "0"; read only through
     * hasTruthyString, never as a raw boolean.
     */
    @DatabaseField(columnName = "bookmarked",defaultValue="0")
    private var bookmarked: String? = null

    /**
     * Same string-flag scheme as bookmarked; set from outside through setAddedToContacts and read
     * by hasBeenAddedToContacts.
     */
    @DatabaseField(columnName = "addedToContacts",defaultValue="0")
    private var addedToContacts: String? = null

    @DatabaseField(columnName = "cellPhone")
    var cellPhone: String? = null

    @DatabaseField(columnName = "cellSharePhone")
    var cellSharePhone: String? = null

    @DatabaseField(columnName = "pronouns")
    var pronouns: String? = null

    /**
     * Formatting of the city and state pair, including when either is empty, is left to
     * DefaultValues.
     */
    fun getCityState(): String {
        return DefaultValues.getCityStateFormatted(city, state)
    }

    fun hasBeenAddedToContacts(): Boolean {
        return DefaultValues.hasTruthyString(
            addedToContacts
        )
    }

    fun setAddedToContacts(addedToContacts: String?) {
        this.addedToContacts = addedToContacts
    }

    // Account credentials, presenter id, timestamp in seconds and bookmark flag, joined by "@@@"
    fun getSyncPostData(): String {

        // The account fields come from the conference found by this row's appEventID, not from the
        // presenter itself.
        val cfdh = Conference.getConference(
            appEventID
        )

        // Values are joined by position, so adding, removing or reordering entries changes the
        // payload layout.
        val dataStr = ArrayList<String?>()
        dataStr.add(cfdh.account.appEventID)
        dataStr.add(cfdh.account.accountID)
        dataStr.add(cfdh.account.accountKey)
        dataStr.add(harvesterId)
        // Integer division drops the milliseconds, e.g. 1234567 ms becomes "1234".
        dataStr.add((System.currentTimeMillis() / 1000).toString() + "")
        dataStr.add(bookmarked)
        return TextUtils.join("@@@", dataStr)
    }

    /**
     * Stores the record first and then requests a sync with no callbacks; the payload is built at
     * this moment, so it carries the current bookmark flag and timestamp.
     */
    fun createSyncable() {
        val cfdh = Conference.getConference(
            appEventID
        )
        val syncDao = SyncDataDao(
            EventScribeApplication.getInstance(),
            cfdh
        )

        val syncData = SyncData()
        syncData.dataId = harvesterId
        syncData.dataType = SyncData.POSTER_PRESENTER_DATA
        syncData.postData = getSyncPostData()

        syncDao.createForCurrentEvent(syncData)
        ActivityNavigator.syncEventData(
            EventScribeApplication.getInstance(),
            syncData,
            null,
            null)
    }

    fun isBookmarked(): Boolean {
        return DefaultValues.hasTruthyString(
            bookmarked
        )
    }

    fun toggleBookmark(isbookmarked: Boolean) {
        val cfdh = Conference.getConference(
            appEventID
        )

        // Stored in the same "1"/"0" text form that hasTruthyString reads back.
        this.bookmarked = if (isbookmarked) "1" else "0"

        val session = EventScribeApplication.getInstance()
        val ppDao = PosterPresenterManager(
            session,
            cfdh
        )
        // Saved before createSyncable, which reads bookmarked again, so the stored row and the
        // sync payload agree on the new value.
        ppDao.update(this)
        createSyncable()
    }
}
