/*
 * FeedData is one feed post, stored by ORMLite in the "feeddata" table and passable between
 * Android components as a Parcelable or Serializable. setDateFromServer parses the server's date
 * string once and fills date, displayDate, filterDate and timeMillis together. isFromToday and
 * dateDisplayFeed read those fields, so they reflect a parsed date only after setDateFromServer
 * has run. getSyncPostData joins the account's identifiers with this post's serverId and liked
 * state into one delimited string. All date parsing and formatting goes through SimpleDateFormat
 * instances held in the companion object and shared by every instance.
 */
package com.velnevio.mydefaultpname.feed

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * guid is the primary key column; the empty-string defaults mean the non-null appEventID and
 * appClientID columns hold "" rather than null unless they are assigned.
 */
@DatabaseTable(tableName = "feeddata")
@SuppressLint("ParcelCreator")
@Parcelize
data class FeedData(

    @DatabaseField(columnName = "guid", id = true)
    var guid: String = "",

    @DatabaseField(columnName = "serverId")
    var serverId: String = "",

    @DatabaseField(canBeNull = false, columnName = "appEventID")
    var appEventID: String = "",

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    var appClientID: String = "",

    @DatabaseField(columnName = "type")
    var type: String = "",

    @DatabaseField(columnName = "date")
    var date: String = "",

    @DatabaseField(columnName = "displayDate")
    var displayDate: String = "",

    @DatabaseField(columnName = "filterDate")
    var filterDate: String = "",

    @DatabaseField(columnName = "timeMills")
    var timeMillis: Long = 0L,

    @DatabaseField(columnName = "presentationId")
    var presentationId: String = "",

    @DatabaseField(columnName = "boothId")
    var boothId: String = "",

    @DatabaseField(columnName = "label")
    var label: String = "",

    @DatabaseField(columnName = "photo")
    var photo: String = "",

    @DatabaseField(columnName = "photoWidth")
    var photoWidth: String = "",

    @DatabaseField(columnName = "photoHeight")
    var photoHeight: String = "",

    @DatabaseField(columnName = "textData")
    var text: String = "",

    @DatabaseField(columnName = "accountId")
    var accountId: String = "",

    @DatabaseField(columnName = "checkinAccounts")
    var checkinAccounts: String = "",

    @DatabaseField(columnName = "checkinTimes")
    var checkinTimes: String = "",

    @DatabaseField(columnName = "checkinMessages")
    var checkinMessages: String = "",

    @DatabaseField(columnName = "commentAccounts")
    var commentAccounts: String = "",

    @DatabaseField(columnName = "commentTimes")
    var commentTimes: String = "",

    @DatabaseField(columnName = "commentText")
    var commentText: String = "",

    @DatabaseField(columnName = "likeAccounts")
    var likeAccounts: String = "",

    @DatabaseField(columnName = "channel")
    var channel: String = "",

    @DatabaseField(columnName = "show")
    var show: String = "",

    @DatabaseField(columnName = "dateUpdated")
    var dateUpdated: String = "",

    @DatabaseField(columnName = "isLiked")
    var isLiked: Boolean = false,

    @DatabaseField(columnName = "likeCount")
    var likeCount: Int = 0,

    // Not persisted in the database
    var appUsersMap: Map<String, AppUser> = emptyMap(),

    var commentIds: List<String> = emptyList(),

    var comments: Array<String> = emptyArray(),

    var allAppUsers: List<AppUser> = emptyList()
) : Parcelable, Serializable {

    // Parameters joined with "@@@": event, client, account, server id, epoch seconds, liked flag
    fun getSyncPostData(account: AccountDetails): String {
        // The order of the adds fixes each value's position in the joined result: event, client,
        // account, serverId, seconds, flag.
        val postData = ArrayList<String>()
        postData.add(account.appEventID)
        postData.add(account.appClientID)
        postData.add(account.accountID)
        postData.add(serverId)
        // Integer division drops the milliseconds, so 1234567 ms becomes "1234".
        postData.add((System.currentTimeMillis() / 1000).toString())
        // The liked state is sent as "1" or "0", not as true or false.
        postData.add(if (isLiked) "1" else "0")
        return TextUtils.join("@@@", postData)
    }

    // timeMillis stays 0 when no date has been parsed, and 0 is the epoch instant, so this is then
    // false.
    val isFromToday: Boolean
        get() = DateUtils.isToday(timeMillis)

    val dateDisplayFeed: String
        get() = try {
            // This reformats the stored server date as "<weekday, month day, year> at <h:mm
            // AM/PM>".
            val temp = serverDateFormat.parse(date)
            postDateFormat.format(temp) + " at " + postTimeFormat.format(temp)
        } catch (_: ParseException) {
            // If the date is empty or doesn't match SERVER_FORMAT, the raw string is shown
            // unchanged, so an empty date yields "".
            date
        }

    fun setDateFromServer(serverDate: String) {
        try {
            // Parsing happens before any assignment, so a failed parse never leaves some fields
            // from the new date and others from the old one.
            val temp = serverDateFormat.parse(serverDate)
            date = serverDate
            displayDate = displayDateFormat.format(temp)
            filterDate = filterDateFormat.format(temp)
            // No time zone is set on the formatters, so the text is read in the device's default
            // zone.
            timeMillis = temp.time
        } catch (_: ParseException) {
            // On failure, all four derived fields are reset together, which makes isFromToday
            // false and dateDisplayFeed return "".
            date = ""
            displayDate = ""
            filterDate = ""
            timeMillis = 0L
        }
    }

    companion object {
        /**
         * hh with a is a 12-hour clock with an AM/PM marker; M and d also accept unpadded months
         * and days.
         */
        const val SERVER_FORMAT = "M/d/yyyy hh:mm:ss a"
        const val FILTER_FORMAT = "M/d/yyyy"
        const val TIME_DISPLAY_FORMAT = "EEEE, h:mm a"
        const val SHARE_TIME_FORMAT = "h:mm a"
        const val SHARE_DATE_FORMAT = "EEEE, MMMM dd, yyyy"
        const val POST_DATE_FORMAT = "EEEE, MMM dd, yyyy"
        const val POST_TIME_FORMAT = "h:mm a"

        private val displayDateFormat = SimpleDateFormat(TIME_DISPLAY_FORMAT, Locale.US)
        private val serverDateFormat = SimpleDateFormat(SERVER_FORMAT, Locale.US)
        private val filterDateFormat = SimpleDateFormat(FILTER_FORMAT, Locale.US)
        private val postDateFormat = SimpleDateFormat(POST_DATE_FORMAT, Locale.US)
        private val postTimeFormat = SimpleDateFormat(POST_TIME_FORMAT, Locale.US)
    }
}
