/*
 * Runs an account login on a background intent worker: it checks connectivity, reads the account,
 * event and client ids plus a poster flag from the intent, and posts them as a form to the event's
 * launchpad URL through FileDownloader, with AccountLoginCallback collecting the reply. If no
 * local AppInfo row exists for the event, it first downloads the event container and waits before
 * looking the row up again. On success it stores the poster preference and account details, marks
 * the AppInfo row logged in, records the matching Janus event id and schedules event-info work.
 * Every failure ends in an EventBus post instead of a return value, and callers build the intent
 * with createIntent so the extra keys match.
 */
package com.velnevio.mydefaultpname.login

import android.content.Context
import android.content.Intent
import android.util.Log
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.account.AccountLoginCallback
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.apps.AppInfoDao
import com.velnevio.mydefaultpname.container.ContainerInfoFetcher
import com.velnevio.mydefaultpname.database.AbstractDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.events.BadgeClickEvent
import com.velnevio.mydefaultpname.events.StatusMessageEvent
import com.velnevio.mydefaultpname.janus.EventIdRecord
import com.velnevio.mydefaultpname.janus.EventIdStore
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.network.FileDownloader
import com.velnevio.mydefaultpname.service.BaseIntentService
import com.velnevio.mydefaultpname.utils.ViewUtils
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus

class LoginService : BaseIntentService("LoginService") {
    /**
     * Overwritten from the intent on each onHandleIntent call, defaulting to true when the extra
     * is absent, and saved as a per-event preference only after a successful login.
     */
    private var showPoster = true

    /**
     * Looks up the Janus app row whose appEventID equals the given id and downloads the container
     * for that row's own eventId. It then blocks this worker thread for 2000 ms, so the caller's
     * next fetchAppInfo runs only after that pause.
     */
    private fun prepareEventContainer(eventId: String) {
        val janusAppDataDao: AbstractDao<JanusAppData, String> = JanusAppDao(applicationContext)
        val query = QueryParams().apply { addEqualFilter("appEventID", eventId) }
        val janusAppData = janusAppDataDao.findFirst(query)

        ContainerInfoFetcher(janusAppData.eventId).download()

        // wait for 2 seconds
        Thread.sleep(2000)
    }

    /**
     * Returns the first AppInfo whose eventID column equals eventId, or null when the query
     * throws; the error is logged under the LoginService tag rather than rethrown.
     */
    private fun fetchAppInfo(eventId: String): AppInfo? {
        return try {
            val appInfoDao: AbstractDao<AppInfo, Int> = AppInfoDao(applicationContext)
            val params = QueryParams().apply { addEqualFilter("eventID", eventId) }
            appInfoDao.findFirst(params)
        } catch (e: Exception) {
            Log.e("LoginService", e.message!!)
            null
        }
    }

    /**
     * Reports a failure to the UI as a BadgeClickEvent carrying the message.
     */
    private fun postError(error: String) {
        EventBus.getDefault().post(BadgeClickEvent(error))
    }

    /**
     * Connectivity is checked before the intent is read, so an offline device gets a
     * StatusMessageEvent even when the intent is null.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (!ViewUtils.isOnline(applicationContext)) {
            EventBus.getDefault().post(StatusMessageEvent("Internet Connection is down.  Please check internet and try again later."))
            return
        }

        if (intent == null) {
            return
        }

        val eventId = intent.getStringExtra(EVENT_ID_EXTRA)
        val clientId = intent.getStringExtra(CLIENT_ID_EXTRA)
        val accountId = intent.getStringExtra(ACCOUNT_ID_EXTRA)

        showPoster = intent.getBooleanExtra(SHOW_POSTER_ID_EXTRA, true)

        // The callback receives the POST reply; afterwards its accountDetails and errorMessage
        // fields decide which branch runs below.
        val myLoginHandler = AccountLoginCallback(applicationContext, eventId, clientId)
        val downloader = FileDownloader(applicationContext)

        // build form data
        val formBody = FormBody.Builder()
            .add("aid", accountId!!)
            .add("eventID", eventId!!)
            .add("clientID", clientId!!)
            .build()

        // Any exception from the lookups, the container download or the POST lands in the catch
        // with a generic login error, and the callback state is then never inspected.
        try {
            // make POST request
            val eventContainerUrl = if (fetchAppInfo(eventId) == null) {
                // The container is fetched only when no AppInfo row exists yet; if the row is
                // still missing after the download, the !! throws and the catch reports the
                // generic error.
                prepareEventContainer(eventId)
                fetchAppInfo(eventId)!!.launchpadUrl
            } else {
                fetchAppInfo(eventId)!!.launchpadUrl
            }

            // The handler's fields are read right after this call returns.
            downloader.post(eventContainerUrl, formBody, myLoginHandler)
        } catch (e: Exception) {
            postError("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.")
            return
        }

        // if no callback was received
        if (myLoginHandler.accountDetails == null && myLoginHandler.errorMessage == null) {
            // Neither field being set is reported with the same message as a thrown exception.
            postError("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.")
            return
        }
        // if there was no error during parsing
        if (myLoginHandler.errorMessage == null) {
            // With no error message, the earlier check guarantees accountDetails is non-null here.
            val accountDetails = myLoginHandler.accountDetails!!
            // save the show poster preference
            val eventID = accountDetails.appEventID
            // The preference is keyed by the appEventID returned in the account details, not by
            // the id sent in the form.
            EventUtils.saveBooleanPref("showPoster", showPoster, eventID)

            // set configured device to use these account details
            EventScribeApplication.setAccountDetails(accountDetails)

            // save user as logged in
            val appInfo = fetchAppInfo(accountDetails.appEventID)!!
            // The row found by the account's appEventID is flagged, its event and client ids are
            // saved as the loaded pair, and it is written back through a new AppInfoDao.
            appInfo.isLoggedIn = true
            EventUtils.saveLoadedIds(appInfo.eventID, appInfo.clientID)
            val appInfoDao = AppInfoDao(applicationContext)
            appInfoDao.update(appInfo)

            // inserts event id into EventIdStore
            val eventIdStore: AbstractDao<EventIdRecord, String> = EventIdStore(applicationContext)

            // The Janus row is matched by appEventID, but its own eventId is what gets stored and
            // scheduled; with no match nothing is inserted or scheduled, yet success is still
            // posted.
            val janusAppDataDao: AbstractDao<JanusAppData, String> = JanusAppDao(applicationContext)
            val params = QueryParams().apply { addEqualFilter("appEventID", appInfo.eventID) }
            val janusAppData = janusAppDataDao.findFirst(params)

            val record = EventIdRecord()
            if (janusAppData != null) {
                record.eventId = janusAppData.eventId

                eventIdStore.insert(record)

                ActivityNavigator.scheduleEventInfoWork(this, janusAppData.eventId)
            }

            EventBus.getDefault().post(LoginServiceSuccessEvent())
        } else {
            // The callback's error message goes to the UI unchanged.
            postError(myLoginHandler.errorMessage!!)
        }
    }

    companion object {
        private const val ACCOUNT_ID_EXTRA = "accountIdExtra"
        private const val EVENT_ID_EXTRA = "eventIdExtra"
        private const val CLIENT_ID_EXTRA = "clientIdExtra"
        private const val SHOW_POSTER_ID_EXTRA = "showPosterIdExtra"

        /**
         * Builds the start intent; the ids may be null here, but onHandleIntent dereferences all
         * three with !!.
         */
        @JvmStatic
        fun createIntent(
            context: Context?,
            accountId: String?,
            eventId: String?,
            clientId: String?,
            showPoster: Boolean
        ) = Intent(context, LoginService::class.java).apply {
            putExtra(ACCOUNT_ID_EXTRA, accountId)
            putExtra(EVENT_ID_EXTRA, eventId)
            putExtra(CLIENT_ID_EXTRA, clientId)
            putExtra(SHOW_POSTER_ID_EXTRA, showPoster)
        }
    }
}
