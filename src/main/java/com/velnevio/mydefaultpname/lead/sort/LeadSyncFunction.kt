/*
 * Makes sure a lead has a server id before further syncing. A lead whose leadId already parses to
 * a positive number goes straight to LeadEntityKeyTransformer. Otherwise the function checks
 * connectivity, gets a license id and uploads the lead with event, account, device and scan
 * details. The reply is then mapped into the entity, which is saved and passed to the same key
 * transformer.
 */
package com.velnevio.mydefaultpname.lead.sort

import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.utils.ShareUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.UUID

class LeadSyncFunction(private val repository: LeadRetrievalRepository) : Function<LeadEntity, Single<Any>> {

    override fun apply(leadEntity: LeadEntity): Single<Any> {
        val leadId = leadEntity.leadId
        // A lead that already has a server id is not uploaded again
        if (!leadId.isNullOrEmpty() && leadId.toInt() > 0) {
            return Single.just(leadEntity).compose(LeadEntityKeyTransformer.INSTANCE)
        }

        // Both fields must be set for a lead without an id; a null value throws
        // NullPointerException before any request is built.
        val licenseScannedData = leadEntity.accountId!!
        val dateScanned = leadEntity.licenseDateScanned!!
        val eventId = EventScribeApplication.getAppInfo().eventID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        val accountId = EventScribeApplication.getAccountDetails().accountID
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.staffID
        val deviceId = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val deviceName = ShareUtils.getDeviceName()
        // Each call makes a fresh random request id, so every upload attempt is sent with a
        // different one.
        val requestId = UUID.randomUUID().toString()

        return repository.internetAvailable()
            .andThen(
                Single.fromCallable(NullToEmptyStringCallable(null))
                    .flatMap(LicenseIdMapper(repository))
                    .doOnSuccess(LicenseIdSuccessLogger.INSTANCE)
                    .doOnError(LicenseIdErrorLogger.INSTANCE)
            )
            .flatMap { LeadRetrievalRepository.sendLeadData(repository, eventId, exhibitorId, accountId, staffId, deviceId, deviceName, licenseScannedData, requestId, dateScanned, it as String) }
            .compose(LeadEntityTransformer(leadEntity))
            .compose(LeadEntitySaveTransformer(repository))
            .compose(LeadEntityKeyTransformer.INSTANCE)
    }
}
