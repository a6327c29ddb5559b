/*
 * Shows a settings screen with two two-option toggles, one for the scan mode and one for holding a
 * lead license, and keeps them in step with a LeadSettingsViewModel. onCreate binds the views and
 * subscribes to four view-model streams. It then tints the toggle drawables from configInfo
 * colors, wires the listeners, and asks the view model for the current scan mode and the saved
 * license. A tap calls the view model only when it differs from the cached flags, and those flags
 * change only in the result handlers, so what is shown follows results rather than taps. After a
 * license request or release ends, in success or error, the saved license is reloaded, and that
 * reload redraws the license toggle.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LifecycleOwner

import butterknife.BindView
import butterknife.ButterKnife

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.leadretrieval.usecase.DeviceInfoCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.DeviceRegistrationValidation
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.stsevents.R

import dagger.android.AndroidInjection

import javax.inject.Inject

/**
 * Each private handler takes the activity as an explicit parameter; every caller in onCreate
 * passes this, so activity and the receiver are the same object.
 */
class LeadSettingsActivity : BaseActivity() {

    @BindView(R.id.progress_bar)
    lateinit var progressbar: ProgressBar

    @BindView(R.id.lead_get_licence_text_layout)
    lateinit var leadGetLicenceTextLayout: LinearLayout

    @BindView(R.id.lead_get_license_radio_switch_background)
    lateinit var leadGetLicenseFrameLayout: FrameLayout

    @BindView(R.id.lead_get_license_radio_license)
    lateinit var leadGetLicenseLicenseRadio: RadioButton

    @BindView(R.id.lead_get_license_radio_no_license)
    lateinit var leadGetLicenseNoLicenseRadio: RadioButton

    @BindView(R.id.lead_scan_mode_radio_scan_to_profile)
    lateinit var leadScanModeScanToProfileRadio: RadioButton

    @BindView(R.id.lead_scan_mode_radio_switch_background)
    lateinit var leadScanModeFrameLayout: FrameLayout

    @BindView(R.id.lead_scan_mode_radio_continuous_scan)
    lateinit var leadScanModeContinuousScanRadio: RadioButton

    private lateinit var viewModel: LeadSettingsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Mirrors the last scan mode reported by the view model; read by the two scan-mode click
     * handlers to skip requests for the mode already active.
     */
    private var continuousScanEnabled: Boolean = false
    /**
     * Mirrors the last license state from onLicenseStatusChanged: true only when the saved
     * licenseId is above 0, and false after an error.
     */
    private var licenseEnabled: Boolean = false

    override fun getCustomComponent(): ViewModelFactory {
        return viewModelFactory
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun provideViewModelStore(): ViewModelStoreOwner {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory, which getCustomComponent hands
        // to BaseActivity, is already set if the base class reads it while creating.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_retrieval_settings)
        // Must follow setContentView, because ButterKnife finds the @BindView ids in the inflated
        // layout; touching any of those lateinit fields earlier throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)

        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes and keeps its LiveData values.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadSettingsViewModel::class.java)

        // The observers are registered with this activity as owner, so callbacks arrive only while
        // it is started. They are attached before getScanMode and loadSavedLicense are called
        // further down.
        viewModel.savedLicense.observe(this) { result -> this.onLicenseStatusChanged(this, result!!) }
        viewModel.relinquishLicenseResult.observe(this) { result -> handleRelinquishResult(this, result!!) }
        viewModel.licenseFromServerResult.observe(this) { result -> handleSettingsResult(this, result!!) }
        viewModel.scanModeResult.observe(this) { result -> this.onScanModeChanged(this, result!!) }


        // Checked-change listeners only recolor the button text; the click listeners below are
        // what send requests to the view model.
        leadGetLicenseNoLicenseRadio.setOnCheckedChangeListener { buttonView, isChecked -> this.onNoLicenseRadioCheckedChanged(this, buttonView, isChecked) }
        leadGetLicenseLicenseRadio.setOnCheckedChangeListener { buttonView, isChecked -> this.onLicenseRadioCheckedChanged(this, buttonView, isChecked) }

        // The frame background must be a StateListDrawable whose constant state is a
        // DrawableContainerState, or these casts throw ClassCastException. Its first child gets
        // the navigation background fill and a foreground-colored stroke.
        val sd = leadScanModeFrameLayout.background as StateListDrawable
        val dcs = sd.constantState as DrawableContainer.DrawableContainerState
        val drawableItems = dcs.children
        if (drawableItems != null && drawableItems.size > 0) {
            val selectedItem = drawableItems[0]
            val gd = selectedItem as GradientDrawable
            // Color.parseColor throws IllegalArgumentException if the config string is not a color
            // it can parse, such as a missing leading #.
            gd.setColor(Color.parseColor(configInfo.navBgColor))
            // Stroke width is 2.5 dp turned to pixels and truncated: density 3.0 gives 7.5, so 7
            // px; density 1.5 gives 3.75, so 3 px.
            val scale = EventScribeApplication.getInstance().getResources().getDisplayMetrics().density
            gd.setStroke((2.5f * scale).toInt(), Color.parseColor(configInfo.navFgColor))
        }

        // Same tint and stroke as the scan-mode frame, applied to the license frame's first state
        // drawable.
        val sd2 = leadGetLicenseFrameLayout.background as StateListDrawable
        val dcs2 = sd2.constantState as DrawableContainer.DrawableContainerState
        val drawableItems2 = dcs2.children
        if (drawableItems2 != null && drawableItems2.size > 0) {
            val selectedItem = drawableItems2[0]
            val gd = selectedItem as GradientDrawable
            gd.setColor(Color.parseColor(configInfo.navBgColor))
            val scale = EventScribeApplication.getInstance().getResources().getDisplayMetrics().density
            gd.setStroke((2.5f * scale).toInt(), Color.parseColor(configInfo.navFgColor))
        }

        // For each radio button the second child of its state list, index 1, is filled with the
        // navigation foreground color.
        val sd3 = leadScanModeScanToProfileRadio.getBackground() as StateListDrawable
        val dcs3 = sd3.constantState as DrawableContainer.DrawableContainerState
        val drawableItems3 = dcs3.children
        if (drawableItems3 != null && drawableItems3.size > 0) {
            val selectedItem = drawableItems3[1]
            val gd = selectedItem as GradientDrawable
            gd.setColor(Color.parseColor(configInfo.navFgColor))
        }

        val sd4 = leadScanModeContinuousScanRadio.getBackground() as StateListDrawable
        val dcs4 = sd4.constantState as DrawableContainer.DrawableContainerState
        val drawableItems4 = dcs4.children
        if (drawableItems4 != null && drawableItems4.size > 0) {
            val selectedItem = drawableItems4[1]
            val gd = selectedItem as GradientDrawable
            gd.setColor(Color.parseColor(configInfo.navFgColor))
        }

        val sd5 = leadGetLicenseNoLicenseRadio.getBackground() as StateListDrawable
        val dcs5 = sd5.constantState as DrawableContainer.DrawableContainerState
        val drawableItems5 = dcs5.children
        if (drawableItems5 != null && drawableItems5.size > 0) {
            val selectedItem = drawableItems5[1]
            val gd = selectedItem as GradientDrawable
            gd.setColor(Color.parseColor(configInfo.navFgColor))
        }

        val sd6 = leadGetLicenseLicenseRadio.getBackground() as StateListDrawable
        val dcs6 = sd6.constantState as DrawableContainer.DrawableContainerState
        val drawableItems6 = dcs6.children
        if (drawableItems6 != null && drawableItems6.size > 0) {
            val selectedItem = drawableItems6[1]
            val gd = selectedItem as GradientDrawable
            gd.setColor(Color.parseColor(configInfo.navFgColor))
        }

        // Clicks, not checked-state changes, trigger scan-mode updates, so setChecked calls from
        // the result handlers never send requests.
        leadScanModeContinuousScanRadio.setOnClickListener { v -> onContinuousScanClicked(this, v) }
        leadScanModeScanToProfileRadio.setOnClickListener { v -> onScanToProfileClicked(this, v) }

        // The answer arrives through scanModeResult in onScanModeChanged, which checks the right
        // button and sets continuousScanEnabled.
        viewModel.getScanMode()

        leadGetLicenseLicenseRadio.setOnClickListener { v -> onGetLicenseClicked(this, v) }
        // The license buttons are wired after the scan-mode request but before loadSavedLicense.
        // Until its result arrives licenseEnabled stays false, so a tap on the license option
        // would request one.
        leadGetLicenseNoLicenseRadio.setOnClickListener { v -> onRelinquishLicenseClicked(this, v) }

        // Its result comes back through savedLicense to onLicenseStatusChanged.
        viewModel.loadSavedLicense()

        // license related views are only shown when third party is enabled
        if (configInfo.leadRetrieval.general.showLicenseSetting == 0) {
            // A setting of exactly 0 hides both license views; GONE also frees their layout space.
            leadGetLicenceTextLayout.setVisibility(View.GONE)
            leadGetLicenseFrameLayout.setVisibility(View.GONE)
        } else {
            // Any other value, such as 1 or -1, shows the license text and toggle.
            leadGetLicenceTextLayout.setVisibility(View.VISIBLE)
            leadGetLicenseFrameLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Releases the license only while one is held; tapping the no-license option when already
     * unlicensed does nothing. The outcome reaches handleRelinquishResult.
     */
    private fun onRelinquishLicenseClicked(activity: LeadSettingsActivity, v: View) {
        if (activity.licenseEnabled) {
            // The device is identified by its Settings.Secure ANDROID_ID plus the name from
            // ShareUtils; onGetLicenseClicked builds its request from the same two values.
            val androidId: String = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
            val deviceName: String = ShareUtils.getDeviceName()

            val requestCommand: DeviceInfoCommand = DeviceInfoCommand(androidId, deviceName)
            viewModel.relinquishLicense(requestCommand)
        }
    }

    /**
     * Selected text takes navBgColor and unselected text navFgColor, so the label contrasts with
     * the navFgColor fill given to each button's second state drawable.
     */
    private fun onNoLicenseRadioCheckedChanged(activity: LeadSettingsActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            buttonView.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
        } else {
            buttonView.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
        }
    }

    /**
     * Requests scan-to-profile mode (false) only when continuous scan is currently on.
     */
    private fun onScanToProfileClicked(activity: LeadSettingsActivity, v: View) {
        if (activity.continuousScanEnabled) {
            activity.viewModel.updateScanMode(false)
        }
    }

    /**
     * Both buttons are set explicitly in every branch, so the pair never shows two checked
     * options, and continuousScanEnabled is kept equal to the checked one.
     */
    private fun onScanModeChanged(activity: LeadSettingsActivity, result: Result<*>) {
        // status ordinals: 0 success, 1 error, 2 loading
        when (result.status.ordinal) {
            0 -> {
                activity.hideLoadingIndicator()
                // A success carrying null data only hides the progress bar and leaves the buttons
                // and flag as they were; data that is not a Boolean throws ClassCastException
                // here.
                val isEnabled: Boolean? = (result.data as Boolean?)
                if (isEnabled != null) {
                    if (isEnabled == true) {
                        activity.leadScanModeContinuousScanRadio.setChecked(true)
                        activity.leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
                        activity.leadScanModeScanToProfileRadio.setChecked(false)
                        activity.leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
                        activity.continuousScanEnabled = true
                    } else {
                        activity.leadScanModeScanToProfileRadio.setChecked(true)
                        activity.leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
                        activity.leadScanModeContinuousScanRadio.setChecked(false)
                        activity.leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
                        activity.continuousScanEnabled = false
                    }
                }
            }
            // On error the toggle falls back to scan-to-profile and the flag to false, so the next
            // continuous tap sends updateScanMode(true) again.
            1 -> {
                activity.hideLoadingIndicator()
                activity.leadScanModeScanToProfileRadio.setChecked(true)
                activity.leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
                activity.leadScanModeContinuousScanRadio.setChecked(false)
                activity.leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
                activity.continuousScanEnabled = false
            }
            // Status 2 shows the progress bar.
            2 -> activity.showLoadingIndicator()
        }
    }

    /**
     * Requests a license only when none is held; the server outcome is handled by
     * handleSettingsResult.
     */
    private fun onGetLicenseClicked(activity: LeadSettingsActivity, v: View) {
        if (!activity.licenseEnabled) {
            val androidId: String = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
            val deviceName: String = ShareUtils.getDeviceName()

            val requestCommand: DeviceRegistrationValidation = DeviceRegistrationValidation(androidId, deviceName)
            viewModel.getLicenseFromServer(requestCommand)
        }
    }

    /**
     * Requests continuous mode (true) only when it is not already on.
     */
    private fun onContinuousScanClicked(activity: LeadSettingsActivity, v: View) {
        if (!activity.continuousScanEnabled) {
            activity.viewModel.updateScanMode(true)
        }
    }

    /**
     * Same color rule as the no-license button: navBgColor when checked, navFgColor otherwise.
     */
    private fun onLicenseRadioCheckedChanged(activity: LeadSettingsActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            buttonView.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
        } else {
            buttonView.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
        }
    }

    /**
     * Success and error both reload the saved license, so the toggle shows the stored state rather
     * than the tap. For example, a failed request leaves licenseId at 0, and the no-license option
     * is checked again.
     */
    private fun handleSettingsResult(activity: LeadSettingsActivity, result: Result<*>) {
        // status ordinals: 0 success, 1 error, 2 loading
        when (result.status.ordinal) {
            0 -> {
                activity.hideLoadingIndicator()
                activity.viewModel.loadSavedLicense()
            }
            1 -> {
                // The toast shows the error's message; the progress bar is hidden before the
                // reload, and the reload may show it again.
                Toast.makeText(activity, result.error?.errorMessage, Toast.LENGTH_SHORT).show()
                activity.hideLoadingIndicator()
                activity.viewModel.loadSavedLicense()
            }
            2 -> activity.showLoadingIndicator()
        }
    }

    /**
     * Mirrors handleSettingsResult for the release request: hide the progress bar, toast on error,
     * then reload the saved license either way.
     */
    private fun handleRelinquishResult(activity: LeadSettingsActivity, result: Result<*>) {
        // status ordinals: 0 success, 1 error, 2 loading
        when (result.status.ordinal) {
            0 -> {
                activity.hideLoadingIndicator()
                activity.viewModel.loadSavedLicense()
            }
            1 -> {
                Toast.makeText(activity, result.error?.errorMessage, Toast.LENGTH_SHORT).show()
                activity.hideLoadingIndicator()
                activity.viewModel.loadSavedLicense()
            }
            2 -> activity.showLoadingIndicator()
        }
    }

    /**
     * A licenseId above 0 counts as holding a license. For example, 12 checks the license option,
     * while 0 or any negative id checks the no-license option.
     */
    private fun onLicenseStatusChanged(activity: LeadSettingsActivity, result: Result<*>) {
        // status ordinals: 0 success, 1 error, 2 loading
        when (result.status.ordinal) {
            0 -> {
                activity.hideLoadingIndicator()
                // A success whose data is null, or whose licenseId is null, throws
                // NullPointerException at the !! here.
                val licenseId: Int = (result.data as LicenseData?)?.licenseId!!
                if (licenseId > 0) {
                    activity.leadGetLicenseLicenseRadio.setChecked(true)
                    activity.leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
                    activity.leadGetLicenseNoLicenseRadio.setChecked(false)
                    activity.leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
                    activity.licenseEnabled = true
                } else {
                    activity.leadGetLicenseNoLicenseRadio.setChecked(true)
                    activity.leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
                    activity.leadGetLicenseLicenseRadio.setChecked(false)
                    activity.leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
                    activity.licenseEnabled = false
                }
            }
            // An error loading the saved license is shown the same as having none, so a later tap
            // on the license option requests one.
            1 -> {
                activity.hideLoadingIndicator()
                activity.leadGetLicenseNoLicenseRadio.setChecked(true)
                activity.leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
                activity.leadGetLicenseLicenseRadio.setChecked(false)
                activity.leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
                activity.licenseEnabled = false
            }
            2 -> activity.showLoadingIndicator()
        }
    }

    /**
     * Results can arrive while the activity is finishing or destroyed; in those states the
     * progress bar is left untouched. INVISIBLE keeps its layout space.
     */
    override fun hideLoadingIndicator() {
        if (!isDestroyed && !isFinishing) {
            progressbar.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Called for every loading status from the four observers; guarded the same way as
     * hideLoadingIndicator.
     */
    override fun showLoadingIndicator() {
        if (!isDestroyed && !isFinishing) {
            progressbar.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Builds the navigation menu for this screen from the conference, titles it from a string
     * resource, and attaches the default banner binder.
     */
    override fun initViews() {
        this.navigationMenu = MenuFactory.create(0, conference)
        this.navigationMenu.setTitle(getResources().getString(R.string.lead_retrieval_settings))
        val bannerFactory: BannerBinderFactory = BannerBinderFactory(appInfo, bannerAdapter, imageCache, tileManager)
        val binder = bannerFactory.createBinder(BannerData.DEFAULT)
        setBannerDisplay(binder)
    }
}
