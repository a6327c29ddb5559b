/*
 * Scans QR codes with a ZXing view and routes each result by content. Results containing "badging"
 * go to BadgeScannedQr with the current conference or one rebuilt for another account. Other
 * results yield a reference code that is posted on EventBus as a ScanPayload before the screen
 * closes. A QrBadgeScannedEvent shows the progress bar and submits the badge to the view model,
 * whose result LiveData hides the bar, toasts the message and finishes.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.badges.BadgeScannedQr
import com.velnevio.mydefaultpname.badges.QrBadgeResponse
import com.velnevio.mydefaultpname.badges.QrBadgeScannedEvent
import com.velnevio.mydefaultpname.badges.QrBadgeViewModel
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.database.AbstractDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.events.BackPressedEvent
import com.velnevio.stsevents.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TaskScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {

  private var scannerView: ZXingScannerView? = null
  private lateinit var viewModel: QrBadgeViewModel
  private lateinit var progressbar: ProgressBar

  /**
   * The banner area is bound with the HOME banner data.
   */
  override fun initViews() {
    val binder = BannerBinderFactory(
      appInfo, bannerAdapter, imageCache, tileManager
    ).createBinder(BannerData.HOME)

    setBannerDisplay(binder)
  }

  /**
   * BackPressedEvent is posted after the normal back handling, so subscribers hear of it as the
   * screen goes away.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    EventBus.getDefault()
      .post(BackPressedEvent())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.qrscan)

    viewModel = ViewModelProvider(this).get(QrBadgeViewModel::class.java)

    scannerView = findViewById(R.id.scanner_view)
    // The scanner decodes QR codes only.
    scannerView!!.setFormats(listOf(BarcodeFormat.QR_CODE))
    progressbar = findViewById(R.id.progressbar)

    // The title extra is optional; without it, the layout's own status text stays.
    intent.getStringExtra("titleExtra")?.let {
      findViewById<TextView>(R.id.status_view).text = it
    }

    // The observer is tied to this activity's lifecycle, so results arrive only while it is
    // started.
    viewModel.result.observe(this) { finishWithResult(it) }
  }

  private fun finishWithResult(response: QrBadgeResponse) {
    progressbar.visibility = View.INVISIBLE
    DefaultValues.showToast(
      this@TaskScannerActivity, response.transactionMessage
    )
    finish()
  }

  @Subscribe(priority = 1)
  fun onEvent(event: QrBadgeScannedEvent?) {
    progressbar.visibility = View.VISIBLE
    // A null event fails here with NullPointerException.
    viewModel.submitBadgeData(event!!)
  }

  override fun onPause() {
    super.onPause()
    scannerView!!.stopCamera()
    // Removing the handler while the camera is stopped means no result is delivered while paused.
    // onResume sets it again before restarting the camera.
    scannerView!!.setResultHandler(null)
  }

  override fun onResume() {
    super.onResume()
    scannerView!!.setResultHandler(this)
    scannerView!!.startCamera()
  }

  override fun handleResult(rawResult: Result) {
    val scanResultText = rawResult.text
    // With no "taskid" extra, the scan text is also passed to createQrCodeHandler, in addition to
    // the branches below.
    if (!DefaultValues.isPresent(intent.getStringExtra("taskid"))) {
      DefaultValues.createQrCodeHandler(scanResultText)
    }
    if (rawResult.text.contains("badging")) {
      var builtConf = conference
      // With an "accountId" extra, the first app user matching that account and this event
      // supplies the account ID and email for a new Conference. The result of findFirst is held as
      // a non-null AppUser.
      if (intent.getStringExtra("accountId") != null) {
        val dao: AbstractDao<AppUser, String> = AppUserDao(applicationContext)
        val user: AppUser = dao.findFirst(QueryParams().apply {
          addEqualFilter("accountID", intent.getStringExtra("accountId"))
          addEqualFilter("appEventID", conference.eventId)
        })
        val accountDetails = AccountDetails()
        accountDetails.accountID = user.accountID
        accountDetails.accountEmail = user.email
        accountDetails.appEventID = conference.eventId
        builtConf = Conference(accountDetails, null, null, null)
      }
      BadgeScannedQr().handle(this, rawResult.text, builtConf)
    } else {
      conference
      // Example: "x?shfp=ABC&y=1" gives "ABC", the text between the first "=" and the next "&". A
      // missing "&" yields the rest of the text after the "=".
      val refCode = if (scanResultText.contains("shfp")) {
        scanResultText.substring(
          scanResultText.indexOf("=") + 1
        ).substringBefore("&")
      } else {
        // Without "shfp", the code is everything after the last "=". For example, "a=1&b=2" gives
        // "2", and text with no "=" is kept whole because lastIndexOf returns -1.
        scanResultText.substring(
          scanResultText.lastIndexOf("=") + 1
        )
      }
      // The payload is posted before finish(), so subscribers receive it while this screen is
      // still alive.
      EventBus.getDefault()
        .post(ScanPayload(refCode))
      finish()
    }
  }

  /**
   * Subscribed at priority 1 to the same ScanPayload type this activity posts, but it takes no
   * action.
   */
  @Subscribe(priority = 1)
  override fun onEvent(event: ScanPayload) {
    // Nothing to do here.
  }

}
