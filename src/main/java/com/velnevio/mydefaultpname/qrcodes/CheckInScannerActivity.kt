/*
 * A camera screen that reads QR codes and posts each scan to a remote check-in service, then plays
 * a sound and shows either a tinted result dialog or an error toast. onCreate copies the intent
 * extras into fields, and the companion helpers later read those fields straight from the
 * activity. onResume attaches this activity as the scanner's handler and onPause detaches it.
 * handleResult encodes the scan and runs the post on an IO thread, and the response comes back to
 * the main thread for display and the reset timer. In any mode other than 1, a presentation header
 * and a status query are set up once at start; in mode 1, each scanned code supplies the
 * presentation id. A secondary menu is built from an asset JSON whose instructions button is
 * rewritten first.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.dialogs.CheckInDialog
import com.velnevio.mydefaultpname.menu.SecondaryMenu
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson
import com.velnevio.mydefaultpname.menu.StringCallback
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.fields.DelimitedFields
import com.velnevio.mydefaultpname.fields.FieldRow
import com.velnevio.mydefaultpname.presentations.PresentationDao
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse
import com.velnevio.mydefaultpname.presentations.checkins.CheckInStatus
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.mydefaultpname.events.ClockEvent
import com.velnevio.stsevents.R
import com.google.gson.Gson
import com.google.zxing.Result

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.URL
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.greenrobot.eventbus.Subscribe

class CheckInScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler, StringCallback {

    /**
     * Comes from the intent, or in mode 1 from the presentation query parameter of each scan.
     * postCheckIn, queryCheckInStatus, openCheckInDetails, onResult and the clock toast all read
     * it.
     */
    private var presentationId: String? = null
    /**
     * Defaults to 1, as does the intent read. Mode 1 requires the scan to name a presentation.
     * Mode 0 selects the Attendant endpoint in postCheckIn, and every other value selects the Self
     * endpoint.
     */
    private var checkInMode: Int = 1
    /**
     * Sent as the rule parameter; postCheckIn asserts it is non-null.
     */
    private var checkInRule: String? = null
    /**
     * Formatted with %d in postCheckIn, so it must be non-null there.
     */
    private var accountId: Int? = 0
    /**
     * Assigned in handleCheckInResponse before updateWindowBackground reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    /**
     * These three views are filled by ButterKnife.bind in onCreate and handed to the secondary
     * menu builder.
     */
    @BindView(R.id.secondary_menu)
    lateinit var secondaryMenuLayout: RelativeLayout

    @BindView(R.id.secondary_menu_icons)
    lateinit var secondaryMenuIconLayout: LinearLayout

    @BindView(R.id.secondary_menu_background_iv)
    lateinit var secondaryMenuBackground: ImageView

    /**
     * EventBus handler that toasts the current time and the whole days between now and the
     * presentation's date. TimeUnit.convert truncates toward zero, so 36 hours after gives 1 and
     * 36 hours before gives -1.
     */
    @Subscribe
    fun onEvent(event: ClockEvent) {
        // "hh" is a 12-hour clock with no AM/PM marker, so 14:05:09 shows as 02:05:09.
        val now = LocalTime.now(ZoneId.of("America/New_York"))
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm:ss")
        val timestamp = formatter.format(now)
        val con = getConference()
        val presentationDAO = PresentationDao(this, con)
        val presentation = presentationDAO.getById(presentationId)
        // The date must match the full weekday and month name pattern in the default locale, or
        // parse throws ParseException.
        val dt = SimpleDateFormat("EEEEE, MMMMM dd, yyyy").parse(presentation.date)
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time
        val diff = currentDate.time - dt.time
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        // Raw string: the time goes on the first line and the day count on the second.
        val stamp = """$timestamp
$days days after event end time"""
        val toast  = Toast.makeText(this, stamp, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    companion object {
        const val ZERO = 0

        /**
         * Blocking network call, so it must run off the main thread. A missing presentation id,
         * account id or rule fails with NullPointerException, which the Single delivers to its
         * error handler.
         */
        @Throws(Exception::class)
        private fun postCheckIn(activity: CheckInScannerActivity, eventId: String, clientId: String, code: String) : CheckInPostResponse {
            val presentationId = activity.presentationId!!
            val accountId = activity.accountId!!
            val rule = activity.checkInRule!!
            val info = activity.getConfigInfo()

            val strURL: String
            // Mode 0 posts as Attendant to one endpoint, and any other mode posts as Self to
            // another. Both take the same arguments in the same order.
            if (activity.checkInMode == 0) {
                // The code arrives from handleResult already Base64 and URI-encoded, so it is
                // inserted as is. The remaining values come from the activity and the config.
                strURL = String.format(
                        "%s/app/checkins/checkIn2021-01.asp?eventID=%s&clientID=%s&OS=Android&presentationID=%s&" +
                                "source=Attendant&accountIdUser=%d&scanURL=%s&mode=In&rule=%s&version=GM-12-22-2022&scanURLtype=%s&checkinMagnetSynch=%s&" +
                                "checkinPlannerSynch=%s&checkinMagnetTaskID=%s", "https://www.conference-portal.example",
                        eventId, clientId, presentationId, accountId, code,
                        rule, info.checkInQRFormat, info.checkInMagnetSync, info.checkInPlannerSync, info.checkInMagnetTaskID)
            } else {
                strURL = String.format(
                        "%s/app/checkins/checkIn2019-01.asp?eventID=%s&clientID=%s&OS=Android&presentationID=%s&" +
                                "source=Self&accountIdUser=%d&scanURL=%s&mode=In&rule=%s&version=GM-12-22-2022&scanURLtype=%s&checkinMagnetSynch=%s&" +
                                "checkinPlannerSynch=%s&checkinMagnetTaskID=%s", "https://www.conference-portal.example",
                        eventId, clientId, presentationId, accountId, code,
                        rule, info.checkInQRFormat, info.checkInMagnetSync, info.checkInPlannerSync, info.checkInMagnetTaskID)
            }

            // The whole body is read as UTF-8 text and mapped by Gson. Network or JSON errors
            // propagate as exceptions.
            return Gson().fromJson(URL(strURL).readText(), CheckInPostResponse::class.java)
        }

        /**
         * Called once from onCreate on an IO thread when the mode is not 1; the result goes to
         * CheckInStatusConsumer.
         */
        @Throws(Exception::class)
        private fun queryCheckInStatus(activity: CheckInScannerActivity) : CheckInStatus {
            val eventId = activity.getConference().eventId
            val clientId = activity.getConference().clientId
            val presentationId = activity.presentationId!!
            val strURL = String.format(
                    "%s/app/checkins/checkInDocking2018-01.asp?EventID=%s&ClientID=%s&presentationID=%s",
                    "https://www.conference-portal.example", eventId, clientId, presentationId)
            return Gson().fromJson(URL(strURL).readText(), CheckInStatus::class.java)
        }

        /**
         * Runs on the main thread and does nothing if the activity is finishing, so no dialog is
         * attached to a closing window.
         */
        private fun handleCheckInResponse(activity: CheckInScannerActivity, response: CheckInPostResponse) {
            if (!activity.isFinishing) {
                // An empty message means there is nothing to show in the dialog, whatever the
                // status.
                val shouldAnnounceResult = response.msg != ""
                val checkIn = activity.getConfigInfo()

                // Built before branching because updateWindowBackground tints this dialog's
                // window.
                activity.dialog = CheckInDialog(activity, response, checkIn)

                // Success is decided by passing the status, turned into a string, to
                // isTruthyString.
                val isSuccessfulCheckIn = EventUtils.isTruthyString(response.status.toString())

                var player = MediaPlayer.create(activity.applicationContext,
                        if (isSuccessfulCheckIn) R.raw.good_bell else R.raw.broken_glass)

                // Any exception while starting playback is printed and swallowed, so the dialog,
                // toast and reset timer below still run.
                try {
                    if (player.isPlaying) {
                        player.stop()
                        player.release()
                        player = MediaPlayer.create(activity.applicationContext,
                                if (isSuccessfulCheckIn) R.raw.good_bell else R.raw.broken_glass)
                    }
                    player.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // With a message, the window is tinted green or red and the dialog is shown.
                // Without one, a red toast appears even if the status is truthy; for example, an
                // empty msg with a truthy status still shows the toast.
                if (shouldAnnounceResult && isSuccessfulCheckIn) {
                    activity.updateWindowBackground(isSuccessfulCheckIn)
                    activity.dialog.show()
                }
                else if (shouldAnnounceResult && !isSuccessfulCheckIn) {
                    activity.updateWindowBackground(isSuccessfulCheckIn)
                    activity.dialog.show()
                }
                else {
                    activity.showCustomToast(activity.getString(R.string.unrecognized_login_qr_error),
                            Gravity.CENTER, activity.getColor(R.color.deep_red))
                }

                // The configured message time is converted to Long and passed with both flags to
                // ScanResetTimer, whatever branch ran above.
                val resetDelayTime = activity.getConfigInfo().checkInMessageTime
                ScanResetTimer(isSuccessfulCheckIn, activity, shouldAnnounceResult, resetDelayTime.toLong()).start()
            }
        }

        /**
         * Opens the details page for the current presentation through
         * ActivityNavigator.openDocument. onCreate binds it as the bottom bar's click handler.
         */
        fun openCheckInDetails(activity: CheckInScannerActivity, v: View?) {
            val eventId = activity.getConference().eventId
            val clientId = activity.getConference().clientId
            val presentationId = activity.presentationId!!
            ActivityNavigator.openDocument(activity, String.format(
                    "%s/app/checkins/checkInDetails2018-01.asp?EventID=%s&ClientID=%s&presentationID=%s",
                    "https://www.conference-portal.example", eventId, clientId, presentationId))
        }

        /**
         * Lets code outside the class read the private mode.
         */
        fun getCheckInMode(activity: CheckInScannerActivity): Int {
            return activity.checkInMode
        }
    }

    /**
     * SRC_IN keeps the drawable's shape and alpha and replaces its color with green or red. The
     * result becomes the dialog window's background.
     */
    private fun updateWindowBackground(isSuccessfulCheckIn: Boolean) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.rounded_layout)
        if (isSuccessfulCheckIn) {
            drawable?.colorFilter = PorterDuffColorFilter(getColor(R.color.deep_green), PorterDuff.Mode.SRC_IN)
        }
        else {
            drawable?.colorFilter = PorterDuffColorFilter(getColor(R.color.deep_red), PorterDuff.Mode.SRC_IN)
        }
        dialog.window?.setBackgroundDrawable(drawable)
    }

    private fun bindPresentationHeader() {
        // Only with a presentation id: the status line is hidden and the header is shown. onCreate
        // catches and logs anything thrown here.
        if (presentationId != null) {
            findViewById<TextView>(R.id.status_view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.presentationHeaderContainer).visibility = View.VISIBLE
            val presentationDao = PresentationDao(this, getConference())
            val presentation = presentationDao.getById(presentationId)
            val presentationData = presentation.presentationData
            if (EventUtils.hasText(presentationData.title)) {
                findViewById<TextView>(R.id.tvPresentationTitle).text = presentationData.title
            } else {
                findViewById<TextView>(R.id.tvPresentationTitle).visibility = View.GONE
            }
            // The thumbnail needs both slides and a valid URL; otherwise the view is hidden.
            if (presentation.presentationData.hasSlides(conference) && URLUtil.isValidUrl(presentation.thumbnailURL)) {
                imageCache.displayPlaceholder(findViewById<AppCompatImageView>(R.id.ivThumbnail), presentation.thumbnailURL)
            } else {
                findViewById<AppCompatImageView>(R.id.ivThumbnail).visibility = View.GONE
            }
            val eventConfig = configInfo.eventJson

            // A slide count is only shown with the 2020 slide format.
            if (configInfo.slideFmt == ConfigInfo.SLIDE_FORMAT_2020) {
                findViewById<AppCompatTextView>(R.id.tvSlideCount).visibility = View.VISIBLE
                // Hidden when both the public and editable counts are zero.
                if (presentation.getSlidesCount(false) == 0 && presentation.getSlidesCount(true) == 0) {
                    findViewById<AppCompatTextView>(R.id.tvSlideCount).visibility = View.GONE
                } else {
                    val editable = presentation.getSlidesCount(true)
                    val public = presentation.getSlidesCount(false)
                    // With access and the right unlock code, the editable count is preferred. For
                    // example, editable 0 and public 1 shows "1 Slide", and editable 3 shows "3
                    // Slides".
                    if (ShareUtils.canAccessSlides(presentation) && presentation.userHasCorrectUnlockCode()) {
                        if (editable != 0) {
                            if (editable == 1) {
                                findViewById<AppCompatTextView>(R.id.tvSlideCount).text = "$editable Slide"
                            } else {
                                findViewById<AppCompatTextView>(R.id.tvSlideCount).text = "$editable Slides"
                            }
                        } else { // Only show public slides if editable version has no slides.
                            if (public == 1) {
                                findViewById<AppCompatTextView>(R.id.tvSlideCount).text = "$public Slide"
                            } else {
                                findViewById<AppCompatTextView>(R.id.tvSlideCount).text = "$public Slides"
                            }
                        }
                    } else {
                        // Otherwise this counts the speaker entries whose slideURL component is
                        // positive. Two such entries give "2 Slides", and none give "0 Slide".
                        val slideSpeakerData = presentation.presentationData.slideSpeakerData!!
                        var numberWithUrl = 0
                        for ((_, _, slideURL) in slideSpeakerData) {
                            if (slideURL > 0) {
                                numberWithUrl++
                            }
                        }
                        if (numberWithUrl > 0) {
                            findViewById<AppCompatTextView>(R.id.tvSlideCount).text = "$numberWithUrl Slides"
                        } else {
                            findViewById<AppCompatTextView>(R.id.tvSlideCount).text = "$numberWithUrl Slide"
                        }
                    }
                }
            } else {
                findViewById<AppCompatTextView>(R.id.tvSlideCount).visibility = View.GONE
            }

            // Only an explicit false hides date and time. A null config or null settings makes the
            // comparison false, so the else branch runs.
            if (eventConfig?.presentationSettings?.showDateTime() == false) {
                ViewStyler.setZeroSize(findViewById<AppCompatTextView>(R.id.tvDate))
                ViewStyler.setZeroSize(findViewById<AppCompatTextView>(R.id.tvTime))
            } else {
                // When timeDisplay is true, only the length is shown, in the date view. Otherwise
                // the date and a start-to-end range are shown.
                if (presentation.timeDisplay()) {
                    findViewById<AppCompatTextView>(R.id.tvTime).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.tvDate).text = presentation.timeLength
                } else {
                    findViewById<AppCompatTextView>(R.id.tvDate).text = presentation.displayDate
                    findViewById<AppCompatTextView>(R.id.tvTime).text = getString(R.string.start_to_end_time, presentation.startTime, presentation.endTime)
                }
            }

            val room = presentationData.room
            if (room != null && room.isNotEmpty()) {
                // The room label is field 6 of the configured labels.
                val fields: DelimitedFields = FieldRow(configInfo.labels)
                val roomStr = String.format("%s: %s", fields.getField(6), presentation.room)
                findViewById<AppCompatTextView>(R.id.tvRoom).text = roomStr
                findViewById<AppCompatTextView>(R.id.tvRoom).visibility = View.VISIBLE
            } else {
                findViewById<AppCompatTextView>(R.id.tvRoom).visibility = View.GONE
            }
        }
    }

    /**
     * Binds the banner area with the HOME banner binder.
     */
    override fun initViews() {
        setBannerDisplay(
                BannerBinderFactory(appInfo, bannerAdapter, imageCache, tileManager).createBinder(BannerData.HOME)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.check_in_scanner_activity)

        ButterKnife.bind(this)
        // These intent extras feed the fields the companion helpers read later. A missing mode or
        // account id falls back to 1 or 0.
        presentationId = intent.getStringExtra("presentationIDExtra")
        checkInRule = intent.getStringExtra("checkInOption")
        checkInMode = intent.getIntExtra("checkInMode", 1)
        accountId = intent.getIntExtra("accountID", 0)
        val typeText = intent.getStringExtra("titleExtra")
        // Outside mode 1 the presentation is known up front, so its header, status query and
        // details bar are set up here.
        if (checkInMode != 1) {
            try {
                bindPresentationHeader()
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }

            // The query runs on an IO thread and its result is observed on the main thread,
            // because the consumers touch views.
            Single.fromCallable<CheckInStatus> {
                queryCheckInStatus(this) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            CheckInStatusConsumer(this),
                            CheckInErrorConsumer(this)
                    )

            findViewById<LinearLayout>(R.id.scannerBottomLayout).visibility = View.VISIBLE
            // The nav color at 60% alpha. parseColor throws IllegalArgumentException on a
            // malformed color string.
            val lightNavColor = EventUtils.withAlpha(Color.parseColor(configInfo.navBgColor), 0.6f)
            findViewById<LinearLayout>(R.id.scannerBottomLayout).setBackgroundColor(lightNavColor)
            findViewById<LinearLayout>(R.id.scannerBottomLayout).setOnClickListener {
                openCheckInDetails(this, it) }
        }

        if(!configInfo.checkInRuleSetting.equals(ConfigInfo.CHECK_IN_RULE_SETTING_GLOBAL)) {

        }

        // Secondary Menu configuration
        val tempmenuButtonBuilder = SecondaryMenuItem.Builder(this)
        // This builder is passed to the menu as its callback.
        tempmenuButtonBuilder.setContext(this)
        tempmenuButtonBuilder.setConference(conference)
        tempmenuButtonBuilder.setAccount(conference.account)
        tempmenuButtonBuilder.setTileClickHandler(tileManager)

        val menuBuilder = SecondaryMenu.Builder()
        menuBuilder.setActivity(this)
        menuBuilder.setImageLoader(this.imageCache)
        menuBuilder.setConference(conference)

        // Secondary Menu
        val json = applicationContext.assets.open("CheckInScannerMenu.json").bufferedReader().use { it.readText() }
        val gson = Gson()
        val menuObj = gson.fromJson(json, SecondaryMenuJson::class.java)
        // The first button whose accessibility label matches the instructions string, ignoring
        // case, becomes an HTML popup with the configured check-in instructions. break stops at
        // that match.
        for (button: SecondaryMenuButton in menuObj.hsMenuBtns) {
            if (button.accessibilityLabel.equals(this.resources.getString(R.string.instructions), true)) {
                button.popUpStyle = SecondaryMenuButton.POPUPSTYLE_HTML
                button.popUpTitle = button.accessibilityLabel
                button.popUpBody = this.configInfo.eventJson.presentationSettings.checkinInstructions

                break
            }
        }

        // The patched object is serialized again so the menu builder receives the rewritten JSON
        // as its key.
        val menuJson = gson.toJson(menuObj)
        menuBuilder.setMenuKey(menuJson)

        menuBuilder.setImageView(secondaryMenuBackground)
        menuBuilder.setBarLayout(secondaryMenuLayout)
        menuBuilder.setButtonContainer(secondaryMenuIconLayout)

        menuBuilder.setCallback(tempmenuButtonBuilder)

        menuBuilder.build().buildMenu()

        // The status text is replaced only when a title extra was given.
        if (typeText != null) {
            findViewById<TextView>(R.id.status_view).text = typeText
        }
    }

    /**
     * Stopping the camera and clearing the handler means no scan results arrive while paused.
     */
    public override fun onPause() {
        super.onPause()
        findViewById<ZXingScannerView>(R.id.scanner_view).stopCamera()
        findViewById<ZXingScannerView>(R.id.scanner_view).setResultHandler(null)
    }

    public override fun onResume() {
        super.onResume()
        // The handler is attached before the camera starts, so the first decoded result already
        // has a receiver.
        findViewById<ZXingScannerView>(R.id.scanner_view).setResultHandler(this)
        findViewById<ZXingScannerView>(R.id.scanner_view).startCamera()
    }

    /**
     * In mode 1 the text must contain "presentation=". For example, a URL whose query has
     * presentation=42 sets presentationId to "42" before posting.
     */
    override fun handleResult(rawResult: Result) {
        val clientId = getConference().clientId
        val eventId = getConference().eventId
        val scanResult = rawResult.text
        if (checkInMode == 1 && !scanResult.contains("presentation=")) {
            EventUtils.showToast(this, getString(R.string.unrecognized_presentation_qr_error))
            return
        }

        if (checkInMode == 1) {
            presentationId = Uri.parse(scanResult).getQueryParameter("presentation")
        }

        // CR and LF are stripped and the text is trimmed so the same code always encodes the same
        // way. For example, "ABC\r\n" becomes "ABC", which encodes to "QUJD". The Base64 text has
        // no line breaks and is URL-encoded for use as a query value.
        val code = Uri.encode(Base64.encodeToString(scanResult.replace("\r", "").replace("\n", "").trim().toByteArray(), Base64.NO_WRAP))

        // The post runs on an IO thread and the response is handled on the main thread. Errors go
        // to ThrowableLogger.
        Single.fromCallable<CheckInPostResponse> {
            postCheckIn(this, eventId, clientId, code)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> handleCheckInResponse(this, response) },
                        ThrowableLogger.instance
                )
    }

    /**
     * Callback from the secondary menu. Only the identifier checked below opens a web view with
     * the check-in details for the account and the current presentation; any other identifier is
     * ignored.
     */
    override fun onResult(identifier: String) {

        if (identifier == "121") {
            // create url for redirection
            val strURL = String.format("%s/app/checkins/checkInDetails2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&version=%s&os=android&presentationID=%s",
                    "https://www.conference-portal.example",
                    EventScribeApplication.getAccountDetails().accountEventID, EventScribeApplication.getAccountDetails().accountClientID, EventScribeApplication.getAccountDetails().accountID, "23b4f693e", presentationId)
            val content = WebviewActivity.createIntent(this, strURL, true,false)
            startActivity(content)
        }
    }
}
