/*
 * Backs the license preferences with the current user's preferences. setLicenseValid writes the
 * flag under "leadRetrievalScanMode" and then queries it through LeadScanModeFlag.INSTANCE, and
 * the license key comes from GcmRegistrationIdTask.
 */
package com.velnevio.mydefaultpname.lead.di.mode

import android.content.SharedPreferences
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.data.source.leadretrieval.LicensePreferences
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GcmRegistrationStoreImpl @Inject constructor() : LicensePreferences {
    override fun isLicenseValid(): Single<Boolean> {
        return Single.fromCallable(LeadScanModeFlag.INSTANCE)
    }

    override fun setLicenseValid(enabled: Boolean): Single<Boolean> {
        val sharedPrefEditor: SharedPreferences.Editor =
            DefaultValues.getCurrentUserPrefs().edit()
        sharedPrefEditor.putBoolean("leadRetrievalScanMode", enabled)
        // apply updates the in-memory preferences immediately and persists them to disk
        // asynchronously, reporting no error.
        sharedPrefEditor.apply()
        return isLicenseValid()
    }

    override fun getLicenseKey(eventId: String): Single<String> {
        return Single.fromCallable(GcmRegistrationIdTask(eventId))
    }

}
