/*
 * Gets a lead-retrieval license before opening the scanner screen. observeViewModel takes a
 * HomeViewModel from the host activity's store and factory, observes fresh saved-license and
 * server-license LiveData, then requests the saved license. A saved license opens
 * LeadScannerActivity with its ID. If that lookup errors, a dialog offers to fetch a license from
 * the server with the device's ANDROID_ID and name, and that result also opens the scanner or
 * shows a toast. observeViewModel must run first, because onGetLicenseClicked reads viewModel.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.home.HomeViewModel
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.stsevents.R

class LeadScanner(
    private val baseActivity: BaseActivity?
) {
    /**
     * Set only in observeViewModel. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeViewModel

    /**
     * Handles results posted to savedLicenseResult. On ERROR it offers a server fetch rather than
     * showing the error text.
     */
    private fun onSubmitResult(licenseResult: Result<LicenseData>) {
        when(licenseResult.status) {
            Status.SUCCESS -> {
                baseActivity!!.hideLoadingIndicator()
                val licenseData: LicenseData? = licenseResult.data
                // A SUCCESS must carry data, or this assertion throws.
                openLeadScanner(licenseData!!.licenseId)
            }
            Status.LOADING -> {
                baseActivity!!.showLoadingIndicator()
            }
            Status.ERROR -> {
                baseActivity!!.hideLoadingIndicator()
                if (baseActivity != null) {
                    // Each label comes from config when it is present and not blank, and otherwise
                    // from a string resource. For example, a title of "  " is blank, so
                    // R.string.lead_retrieval is used.
                    val info = EventScribeApplication.getConfigInfo()
                    val title =
                        if (info.leadRetrieval?.labels?.getLicenseTitle != null && info.leadRetrieval?.labels?.getLicenseTitle!!.isNotBlank()) {
                            info.leadRetrieval?.labels?.getLicenseTitle
                        } else {
                            baseActivity.getString(R.string.lead_retrieval)
                        }
                    val message =
                        if (info.leadRetrieval?.labels?.getLicenseInstructions != null && info.leadRetrieval?.labels?.getLicenseInstructions!!.isNotBlank()) {
                            info.leadRetrieval?.labels?.getLicenseInstructions
                        } else {
                            baseActivity.getString(R.string.no_license_text)
                        }
                    val buttonText =
                        if (info.leadRetrieval?.labels?.getLicenseButtonTitle != null && info.leadRetrieval?.labels?.getLicenseButtonTitle!!.isNotBlank()) {
                            info.leadRetrieval?.labels?.getLicenseButtonTitle
                        } else {
                            baseActivity.getString(R.string.get_license)
                        }
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(baseActivity)
                        .setTitle(title)
                    alertDialog.setMessage(message)
                    // The positive button dismisses the dialog and starts the server fetch through
                    // onGetLicenseClicked.
                    alertDialog.setPositiveButton(buttonText) { dialog, which -> onGetLicenseClicked(dialog, which)}
                    // setCancelable(false) means back presses and outside taps don't close the
                    // dialog. Only the two buttons close it.
                    alertDialog.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .setCancelable(false)
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * Handles results posted to serverLicenseResult. SUCCESS opens the scanner the same way as a
     * saved license, and ERROR shows the error message as a toast.
     */
    private fun onLicenseResult(licenseResult: Result<LicenseData>) {
        when(licenseResult.status) {
            Status.SUCCESS -> {
                baseActivity!!.hideLoadingIndicator()
                val licenseData = licenseResult.data
                openLeadScanner(licenseData!!.licenseId)
            }
            Status.LOADING -> {
                baseActivity!!.showLoadingIndicator()
            }
            Status.ERROR-> {
                baseActivity!!.hideLoadingIndicator()
                // An ERROR Result must carry an error object, or this assertion throws.
                EventUtils.showToast(baseActivity, licenseResult.error!!.errorMessage)
            }
        }

    }

    private fun onGetLicenseClicked(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        if (baseActivity != null) {
            // The device's ANDROID_ID and display name are the two values passed to
            // fetchLicenseFromServer.
            val deviceId = Settings.Secure.getString(
                baseActivity.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            val deviceName = ShareUtils.getDeviceName()
            viewModel.fetchLicenseFromServer(deviceId, deviceName)
        }
    }

    /**
     * Puts the license ID in the LICENSE_ID extra for LeadScannerActivity. Without an activity,
     * nothing starts.
     */
    private fun openLeadScanner(licenseId: Int) {
        if (baseActivity != null) {
            val intent = Intent(baseActivity, LeadScannerActivity::class.java)
            intent.putExtra("LICENSE_ID", licenseId)
            baseActivity.startActivity(intent)
        }
    }

    fun observeViewModel() {
        // Does nothing unless the activity supplies both a ViewModelStore and a component. The
        // component is cast to ViewModelProvider.Factory, so it must implement that interface or
        // the cast throws.
        if (baseActivity?.provideViewModelStore() != null && baseActivity.customComponent != null) {
            // Getting the model from the activity's store returns the same HomeViewModel instance
            // to anything else that asks that store for HomeViewModel.
            viewModel =
                ViewModelProvider(baseActivity.provideViewModelStore(), baseActivity.customComponent as ViewModelProvider.Factory).get(
                    HomeViewModel::class.java
                )
            if (baseActivity != null) {
                // Fresh LiveData replaces any earlier instance before it is observed, so values
                // posted to the old ones don't reach these observers.
                viewModel.savedLicenseResult = MutableLiveData()
                viewModel.savedLicenseResult
                    .observe(
                        baseActivity.lifecycleOwner!!,
                        {  data: Result<LicenseData> -> this.onSubmitResult(data) }
                    )
                viewModel.serverLicenseResult = MutableLiveData()
                viewModel.serverLicenseResult
                    .observe(
                        baseActivity.lifecycleOwner!!,
                        {  data: Result<LicenseData> -> this.onLicenseResult(data) }
                    )
            }
            // Runs only after both LiveData are replaced and observed, so the lookup's results
            // land on the instances being watched.
            viewModel.loadSavedLicense()
        }
    }
}
