/*
 * Base RxWorker for lead sync jobs: it injects the remote and local lead data sources on
 * construction, reads event, client, account, exhibitor and staff ids from the work input, and
 * gives subclasses companion helpers for their Rx chains. syncLead uploads a lead lacking a
 * positive server id after resolving a license id, which the worker then caches for later leads.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import android.content.Context
import android.provider.Settings
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.data.source.leadretrieval.LeadRetrievalLocalDataSource
import com.velnevio.mydefaultpname.data.source.leadretrieval.LeadRetrievalRemoteDataSource
import com.velnevio.mydefaultpname.utils.DeviceUtils
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject

/**
 * Base [RxWorker] for lead syncing tasks.
 */
abstract class LeadSyncWorker(
    private val context: Context,
    param: WorkerParameters,
) : RxWorker(context, param) {

  @Inject
  lateinit var remoteDS: LeadRetrievalRemoteDataSource
  @Inject
  lateinit var localDS: LeadRetrievalLocalDataSource

  /**
   * License id cached by cacheLicenseId and read by later syncLead calls on this worker; null
   * until first resolved.
   */
  private var licenseId: String? = null

  /**
   * Runs in the constructor so both data sources are set before createWork; a context lacking
   * HasAndroidInjector makes this cast throw.
   */
  init {
    (context as HasAndroidInjector).androidInjector().inject(this)
  }

  /**
   * Absent strings become empty and absent ints -1, which subclasses treat as invalid input.
   */
  val eventId: String = inputData.getString("eventId").orEmpty()
  val clientId: String = inputData.getString("clientId").orEmpty()
  val accountId: String = inputData.getString("accountId").orEmpty()
  val exhibitorId: Int = inputData.getInt("exhibitorId", -1)
  val staffId: Int = inputData.getInt("staffId", -1)

  companion object {

    // Both ids go through toInt, so non-numeric text throws NumberFormatException; the call runs
    // on the IO scheduler and only its first result passes.
    fun uploadLead(
        worker: LeadSyncWorker,
        deviceGuid: String,
        deviceName: String,
        leadAccountId: String,
        leadGuid: String,
        leadDateScanned: String,
        licenseId: String,
    ) = worker.remoteDS.sendScannedLead(
        worker.eventId,
        worker.exhibitorId,
        worker.accountId,
        worker.staffId,
        deviceGuid,
        deviceName,
        leadAccountId.toInt(),
        licenseId.toInt(),
        leadGuid,
        leadDateScanned
    )
      .toObservable()
      .subscribeOn(Schedulers.io())
      .take(1)

    /**
     * Uses the given license id when it is a positive number, otherwise loads the saved license.
     */
    fun resolveLicenseId(worker: LeadSyncWorker, licenseId: String?): ObservableSource<String> = when {
      // E.g. "17" is emitted as is, while null, "" or "0" load the saved license for this event,
      // client and account.
      !licenseId.isNullOrEmpty() && licenseId.toInt() > 0 -> Observable.just(licenseId)
      else -> worker.localDS
          .getSavedLicense(worker.eventId, worker.clientId, worker.accountId)
          .map(LicenseToModelMapper.instance)
          .toObservable()
          .flatMap { licenseData -> cacheLicenseId(worker, licenseData) }
    }

    fun cacheLicenseId(worker: LeadSyncWorker, licenseData: LicenseData): ObservableSource<String> =
        licenseData.licenseId.toString()
            .let {
              worker.licenseId = it
              Observable.just(it)
            }

    /**
     * Uploads a lead that has no server id yet; leads that already have one are passed through.
     */
    fun syncLead(worker: LeadSyncWorker, leadEntity: LeadEntity): ObservableSource<*> =
        when {
          // Elvis binds tighter than <=, so a null id counts as -1: leadId "0" is uploaded, "42"
          // passes through unchanged.
          leadEntity.leadId.isNullOrEmpty() || leadEntity.leadId?.toInt() ?: -1 <= 0 -> {
            // These assertions run when syncLead is called, not on subscription, so a missing
            // accountId or scan date throws before a stream exists.
            val leadAccountId = leadEntity.accountId!!
            val leadDateScanned = leadEntity.licenseDateScanned!!
            val deviceGuid = Settings.Secure.getString(
                worker.context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            val deviceName = DeviceUtils.getDeviceName()
            val leadGuid: String = UUID.randomUUID().toString()

            // fromCallable reads worker.licenseId at subscription time, so an id cached by a lead
            // subscribed earlier is reused.
            Observable
                .fromCallable(NullToEmptyStringCallable(worker.licenseId))
                .flatMap { resolveLicenseId(worker, it) }
                .doOnNext(LicenseFetchSuccessLogger.instance)
                .doOnError(LicenseIdFetchFailedConsumer.INSTANCE)
                .flatMap({ licenseId ->
                  uploadLead(
                      worker,
                      deviceGuid,
                      deviceName,
                      leadAccountId,
                      leadGuid,
                      leadDateScanned,
                      licenseId
                  )
                }, true, 3)
                .flatMap(RemoteLeadSaveMapper(worker))
                .compose(LeadEntitySaveOnSubscribe(leadEntity))
                .compose(LeadSyncOnSubscribe(worker))
          }
          else -> Observable.just(leadEntity)
        }
  }

  fun singleResult(success: Boolean): Observable<Boolean> = Observable.just(success)
      .doOnNext(LeadStatusLogger(success))

  enum class LeadSyncWorkerType {
    SCANNED_LEAD,
    RATING,
    NOTES,
    LEAD_EDIT,
    QUESTIONS,
    TAGS
  }
}
