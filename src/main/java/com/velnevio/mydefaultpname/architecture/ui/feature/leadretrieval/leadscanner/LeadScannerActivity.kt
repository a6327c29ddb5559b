/*
 * Runs a QR badge scanner for lead retrieval. It loads the screen data through
 * LeadScannerViewModel, fills the header and the optional secondary menu, then turns each scanned
 * code into an account ID and submits it as a lead. The camera runs only between resumeScanner and
 * the next handleResult or onStop, so each code is handled once. It restarts after a success
 * dialog, after a delay following a scan error, or in onStart. Pending restart timers are held in
 * timerDisposables and cleared in onStop, so a timer cannot restart the camera once the activity
 * has stopped.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import butterknife.BindView
import butterknife.ButterKnife
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadScannerData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status.ERROR
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status.LOADING
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status.SUCCESS
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.mydefaultpname.events.ClockEvent
import com.velnevio.mydefaultpname.menu.SecondaryMenu
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R
import com.google.gson.Gson
import com.google.zxing.Result
import dagger.android.AndroidInjection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.greenrobot.eventbus.Subscribe
import org.joda.time.LocalDateTime

/**
 * The scanner view calls handleResult on this activity while it is registered as the result
 * handler; resumeScanner registers it and handleResult and onStop unregister it.
 */
class LeadScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Turns a single badge field, or an email plus name, into an account ID; the callers treat a
     * return of -1 as not found.
     */
    @Inject lateinit var leadScannerUtil: AccountIdLookup
    @BindView(R.id.iv_logo) lateinit var ivLogo: ImageView
    @BindView(R.id.tv_title) lateinit var tvTitle: TextView
    @BindView(R.id.tv_name) lateinit var tvName: TextView
    @BindView(R.id.tv_position) lateinit var tvPosition: TextView
    @BindView(R.id.tv_organization) lateinit var tvOrganization: TextView
    @BindView(R.id.secondary_menu) lateinit var secondaryMenuLayout: RelativeLayout
    @BindView(R.id.secondary_menu_icons) lateinit var secondaryMenuIconLayout: LinearLayout
    @BindView(R.id.secondary_menu_background_iv) lateinit var secondaryMenuBackground: ImageView
    @BindView(R.id.scanner_view) lateinit var mScannerView: ZXingScannerView
    @BindView(R.id.separator_view) lateinit var separatorView: View
    @BindView(R.id.progress_bar) lateinit var progressbar: ProgressBar

    private lateinit var viewModel: LeadScannerViewModel
    /**
     * Filled in onCreate from the device's ANDROID_ID and sent with every submitted lead, together
     * with deviceName.
     */
    private lateinit var deviceGuid: String
    private lateinit var deviceName: String
    /**
     * Stays null until the first successful load; onStart uses it to choose between fetching and
     * resuming, and handleResult dereferences it with !!, so the camera must not start before it
     * is set.
     */
    private var leadScannerData: LeadScannerData? = null
    /**
     * Holds both restart timers, the 2-second success dialog and the 4-second error delay; clear
     * rather than dispose is used so the container can be reused after the next onStart.
     */
    private val timerDisposables = CompositeDisposable()

    /**
     * The guard skips view updates once the activity is finishing or destroyed, because results
     * can arrive late.
     */
    override fun hideLoadingIndicator() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    override fun initViews() {
        setBannerDisplay(
                BannerBinderFactory(
                        appInfo, bannerAdapter, imageCache, tileManager)
                        .createBinder(BannerData.HOME))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android injection has to run before super.onCreate so that the injected fields
        // exist when the base class sets itself up.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_scanner)
        // Binding has to come after setContentView, or the @BindView fields would find no views.
        ButterKnife.bind(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[LeadScannerViewModel::class.java]

        deviceGuid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        deviceName = ShareUtils.getDeviceName()

        // LOADING is ignored here; the header and menu are filled only on SUCCESS, and the camera
        // starts only at the end of that branch.
        viewModel.leadScannerDataResult.observe(this) { result ->
            when (result.status) {
                SUCCESS -> {
                    hideLoadingIndicator()

                    // The cast fails if SUCCESS carries a different type; later code reads this
                    // field with !!.
                    leadScannerData = result.data as LeadScannerData

                    imageCache.displayImageWithListener(ivLogo, leadScannerData?.logoUri, ImageLoadListener(this@LeadScannerActivity))
                    tvTitle.text = leadScannerData?.title
                    tvName.text = leadScannerData?.name

                    // Position and organization rows are hidden with GONE when empty, so the
                    // layout closes the gap.
                    if (!leadScannerData?.position.isNullOrEmpty()) {
                        tvPosition.visibility = View.VISIBLE
                        tvPosition.text = leadScannerData?.position
                    } else {
                        tvPosition.visibility = View.GONE
                    }

                    if (!leadScannerData?.organization.isNullOrEmpty()) {
                        tvOrganization.visibility = View.VISIBLE
                        tvOrganization.text = leadScannerData?.organization
                    } else {
                        tvOrganization.visibility = View.GONE
                    }

                    // When there is menu JSON, the secondary menu is built from it; otherwise the
                    // menu bar's height is set to 0 to hide it.
                    if (leadScannerData!!.secondaryMenuJson != null && leadScannerData!!.secondaryMenuJson?.isNotEmpty()!!) {
                        val itemBuilder = SecondaryMenuItem.Builder(this@LeadScannerActivity)
                        itemBuilder.setConference(leadScannerData!!.conference)
                        itemBuilder.setAccount(leadScannerData!!.accountDetails)
                        itemBuilder.setTileClickHandler(leadScannerData!!.tileScreenAnalytics)
                        val builder = SecondaryMenu.Builder()
                        builder.setActivity(this@LeadScannerActivity)
                        builder.setImageLoader(imageCache)
                        builder.setConference(leadScannerData!!.conference)
                        val rawMenuJson = leadScannerData!!.secondaryMenuJson
                        val menuJson: SecondaryMenuJson = Gson().fromJson(rawMenuJson, SecondaryMenuJson::class.java)
                        // modify the json here
                        for (btn in menuJson.hsMenuBtns) {
                            // Only the first button whose accessibility label matches the
                            // localized instructions string, ignoring case, becomes an HTML popup
                            // that shows the configured information HTML; the loop then stops.
                            if (btn.accessibilityLabel.equals(resources.getString(R.string.instructions), ignoreCase = true)) {
                                btn.popUpStyle = SecondaryMenuButton.POPUPSTYLE_HTML
                                btn.popUpTitle = btn.accessibilityLabel
                                btn.popUpBody = configInfo.leadRetrieval.labels.informationHtml
                                break
                            }
                        }
                        // The edited menu is serialized back to JSON and passed as the menu key,
                        // so the builder sees the injected popup.
                        builder.setMenuKey(Gson().toJson(menuJson))
                        builder.setImageView(secondaryMenuBackground)
                        builder.setBarLayout(secondaryMenuLayout)
                        builder.setButtonContainer(secondaryMenuIconLayout)
                        builder.setCallback(itemBuilder)
                        builder.build().buildMenu()
                    } else ViewStyler.setHeight(secondaryMenuLayout, 0)

                    // The separator takes the conference navigation background colour;
                    // Color.parseColor throws on a string it cannot parse.
                    val colorString = leadScannerData!!.conference.config.navBgColor
                    separatorView.background = ColorDrawable(Color.parseColor(colorString))

                    // Scanning starts here, only after leadScannerData is set, which handleResult
                    // depends on.
                    resumeScanner()
                }
                ERROR -> {
                    hideLoadingIndicator()
                    showAlert("Alert", result.error?.errorMessage)
                }
                else -> {}
            }
        }

        // Handles the lead submission started from handleResult; the camera is still stopped at
        // this point.
        viewModel.submitLeadResult.observe(this) { result ->
            when (result.status) {
                SUCCESS -> {
                    hideLoadingIndicator()
                    val appUserProfile = (result.data as LeadSubmitData?)?.appUser!!

                    // In continuous mode a success dialog shows for 2 seconds and then the camera
                    // restarts; otherwise the app opens the lead's profile.
                    if (leadScannerData!!.continuousScan) {

                        val profilePicUrl = appUserProfile.profilePic
                        val name = appUserProfile.name

                        val successDialog = SuccessDialog(this, profilePicUrl, name, "Successfully Scanned", leadScannerData!!.conference.config)
                        if (successDialog.window != null) successDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                        successDialog.show()

                        // If onStop clears the timer first, doOnDispose still dismisses the
                        // dialog, and the camera is restarted by onStart instead.
                        timerDisposables.add(Completable.timer(2, TimeUnit.SECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnDispose { successDialog.dismiss() }
                                .subscribe {
                                    successDialog.dismiss()
                                    resumeScanner()
                                })

                    } else {
                        // No resume here; when the user returns, onStart sees leadScannerData is
                        // set and restarts the camera.
                        val accountID = appUserProfile.accountId
                        val profileIntent = Intent(this@LeadScannerActivity, LeadProfileActivity::class.java)
                        profileIntent.putExtra("LeadAccountID", accountID)
                        startActivity(profileIntent)
                    }
                }
                ERROR -> {
                    hideLoadingIndicator()
                    // showScanError schedules the camera restart, so a failed submission does not
                    // leave the scanner stopped.
                    showScanError(result.error?.errorMessage!!)
                }
                // The progress bar is shown only for submissions; the initial data load never
                // shows it.
                LOADING -> showLoadingIndicator()
            }
        }
    }

    /**
     * Shows a toast with the current time in the America/New_York zone in 12-hour hh:mm:ss form,
     * for example 03:07:09.
     */
    @Subscribe
    fun onEvent(clockEvent: ClockEvent) {
        EventUtils.showToast(this@LeadScannerActivity, (DateTimeFormatter.ofPattern("hh:mm:ss").format(LocalTime.now(ZoneId.of("America/New_York")))))
    }

    /**
     * On the first start the data is fetched and the SUCCESS branch starts the camera; on later
     * starts the cached data allows an immediate resume.
     */
    override fun onStart() {
        super.onStart()

        if(leadScannerData != null)
            resumeScanner()
        else
            viewModel.getLeadScannerData()
    }

    override fun onStop() {
        super.onStop()

        mScannerView.stopCamera()
        mScannerView.setResultHandler(null)
        // Cancels any pending restart so a timer cannot turn the camera back on while the activity
        // is stopped.
        timerDisposables.clear()
    }

    override fun handleResult(rawResult: Result) {
        // The camera stops and the handler is removed first, so no second code is processed until
        // resumeScanner runs again.
        mScannerView.stopCamera()
        mScannerView.setResultHandler(null)

        var memberId: String?
        try {
            // Any exception in this block, such as a null delimiter, a non-numeric account ID or a
            // failed lookup, ends in the invalid-code toast and a restart 4 seconds later.
            memberId = rawResult.text?.trim()
            val badgeSettings = configInfo.eventJson.badgeSettings
            val circleConfig = badgeSettings.findReplaceList
            // replacements flagged to run before decoding
            if (circleConfig != null) {
                for (replaceSetting in circleConfig) {
                    if (replaceSetting.beforeDecode && replaceSetting.searchText != null && replaceSetting.replacementText != null) {
                        memberId = memberId?.replace(replaceSetting.searchText!!, replaceSetting.replacementText!!, ignoreCase = false)
                    }
                }
            }
            // Decoding happens only when the setting is exactly "1"; find-and-replace entries
            // flagged beforeDecode run on the raw text, the others on the decoded text, all
            // case-sensitively.
            if ("1" == badgeSettings.decode) {
                memberId = ShareUtils.decodeBase64Safe(memberId)
            }
            // remaining replacements run after decoding
            if (circleConfig != null) {
                for (secondarycircleConfig in circleConfig) {
                    if (!secondarycircleConfig.beforeDecode && secondarycircleConfig.searchText != null && secondarycircleConfig.replacementText != null) {
                        memberId = memberId?.replace(secondarycircleConfig.searchText!!, secondarycircleConfig.replacementText!!, ignoreCase = false)
                    }
                }
            }
            // The lookup field is lowercased so it matches the lowercased template tokens and the
            // branches below.
            var lookupField = badgeSettings.lookupField
            lookupField = lookupField?.lowercase(Locale.ROOT)

            // The scanned text and the template stringFormat are split on the same delimiter, so
            // the field at index i is read by the template token at index i.
            val fieldsList = memberId?.split(*arrayOf(badgeSettings.delimination!!))
            val templateFieldsList = badgeSettings.stringFormat?.split(*arrayOf(badgeSettings.delimination!!))
            // -1 means no account yet; it is thrown out below if nothing resolves it.
            var accountID = -1
            if (templateFieldsList != null && fieldsList != null) {
                // Without "+" the lookup uses one field. Example: template "@accountid@|@name@",
                // delimiter "|", scan "123|X": index 0 holds "@accountid@", so accountID becomes
                // 123.
                if (lookupField != null && (!lookupField.contains("+"))) {
                    var index = 0
                    for (item in fieldsList) {
                        if (templateFieldsList.size > index) {
                            // Scanned fields beyond the template's length are skipped; if several
                            // tokens match, the last one wins.
                            if (templateFieldsList[index].lowercase(Locale.ROOT).contains("@$lookupField@")) {
                                // accountid is parsed directly, and toInt throws on non-numeric
                                // text; the other fields go through the lookup service.
                                when (lookupField) {
                                    "accountid" -> accountID = item.toInt()
                                    "memberid" -> accountID = leadScannerUtil.accountIdByMemberId(item)
                                    "email" -> accountID = leadScannerUtil.accountIdByEmail(item)
                                    "regid" -> accountID = leadScannerUtil.accountIdByRegId(item)
                                    else -> {
                                        timber.log.Timber.e("Unknown lookup field $lookupField")
                                        accountID = -1
                                    }
                                }

                                if (accountID == -1) {
                                    // Don't know which field we were checking so just print the lookup field
                                    timber.log.Timber.e("Failed to find account ID - Can't find account ID for $lookupField")
                                }
                            }
                        }
                        index++
                    }
                } else if (lookupField != null) {
                    // composite lookup made of several fields joined by "+"
                    var firstname: String? = null
                    // Each "+" component is looked for across the whole template. A component
                    // found later sets its value again after an earlier miss cleared them.
                    // Example: "email+firstname" with no email token leaves only firstname.
                    var lastname: String? = null
                    var email: String? = null
                    val lookupFieldComponents = lookupField.split("+")
                    for (field in lookupFieldComponents) {
                        println("AAAAA field : $field)")
                        var index = 0
                        var foundInBadge = false
                        for (item in fieldsList) {
                            println("AAAAA    item : $item")
                            if (templateFieldsList.size > index) {
                                print("AAAAA formatToken : " + templateFieldsList[index].lowercase(Locale.ROOT))
                                if (templateFieldsList[index].lowercase(Locale.ROOT).contains("@$field@")) {
                                    when (field) {
                                        "firstname" -> {
                                            print("AAAAA firstname = $field")
                                            firstname = item
                                            foundInBadge = true
                                        }
                                        "lastname" -> {
                                            print("AAAAA lastname = $field")
                                            lastname = item
                                            foundInBadge = true
                                        }
                                        "email" -> {
                                            print("AAAAA email = $field")
                                            email = item
                                            foundInBadge = true
                                        }
                                        else -> {
                                            timber.log.Timber.e("Unknown lookup field $field")
                                        }
                                    }
                                }
                            }
                            index++
                        }
                        if (!foundInBadge) {
                            // a component missing from the badge clears the values collected so far
                            firstname = null
                            lastname = null
                            email = null
                        }
                    }

                    // The combined lookup runs if at least one of the three values was found;
                    // otherwise accountID stays -1.
                    if (email != null || firstname != null || lastname != null) {
                        accountID = leadScannerUtil.accountIdByEmailAndName(email, firstname, lastname)

                        if (accountID == -1) {
                            // Don't know which field we were checking so just print the lookup field
                            timber.log.Timber.e("Failed to find account ID - Can't find account ID for $lookupField")
                        }
                    }
                }
            }

            // A fresh random request ID is made for each scan attempt.
            val requestID = UUID.randomUUID().toString()
            // Device-local time without a zone, with the hour not padded, for example 2024-01-05
            // 9:03:07.
            val now = LocalDateTime.now().toString("yyyy-MM-dd H:mm:ss")

            // The scanning exhibitor, token and staff IDs come from the loaded account details, so
            // this needs leadScannerData to be set.
            val scannerAccountId = leadScannerData!!.accountDetails.leadJsonObject.leadRetrieval.exhibitorID
            val scannerAccountToken = leadScannerData!!.accountDetails.accountID
            val scannerAppUserId = leadScannerData!!.accountDetails.leadJsonObject.leadRetrieval.staffID
            val eventId = leadScannerData!!.eventId
            // Defaults to -1 when the starting intent carried no license.
            val licenseId = intent.getIntExtra("LICENSE_ID", -1)
            // An unresolved account falls into the catch, which shows the invalid-code message
            // instead of submitting.
            if(accountID == -1)
                throw Exception()

            viewModel.submitLead(eventId,scannerAccountId, scannerAccountToken, scannerAppUserId, deviceGuid, deviceName, accountID, licenseId, requestID, now)
        } catch (e: Exception) {
            val invalidCode = getString(R.string.lr_invalid_qr_code_error)
            showScanError(invalidCode)
        }
    }

    /**
     * Same guard as hideLoadingIndicator. This one shows the progress bar.
     */
    override fun showLoadingIndicator() {
        // Submission LOADING calls this; the progress bar is hidden again on SUCCESS or ERROR.
        if (!isDestroyed && !isFinishing) progressbar.visibility = View.VISIBLE
    }


    /**
     * Shows the message in the app's navigation colour, then restarts the camera after 4 seconds
     * unless onStop clears the timer first.
     */
    private fun showScanError(msg: String) {
        showCustomToast(msg, Gravity.CENTER,
                Color.parseColor(configInfo.navBgColor))

        timerDisposables.add(Completable.timer(4, TimeUnit.SECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe{ resumeScanner() })
    }

    /**
     * Registering the handler before starting the camera means the first decoded frame reaches
     * handleResult.
     */
    private fun resumeScanner() {
        mScannerView.setResultHandler(this)
        mScannerView.startCamera()
    }

    /**
     * This method and the two below hand the injected factory and this activity, as lifecycle
     * owner and ViewModel store, to BaseActivity.
     */
    override fun getCustomComponent(): ViewModelFactory {
        return viewModelFactory
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun provideViewModelStore(): ViewModelStoreOwner {
        return this
    }
}
