/*
 * Keeps leads in step between a local store and a remote service: reads come from local storage,
 * while scans and edits try the server first and fall back to local storage plus a queued
 * background sync. Each server-bound chain starts with internetAvailable() from
 * ConnectivityChecker. Edit chains then resolve the lead's server id through findLeadId, send the
 * value, check the reply body and record the value locally with a synced flag. Per-operation
 * SingleTransformers catch errors, store the change unsynced, enqueue a LeadSyncWorker job, and
 * turn NoInternetException or NoLeadIdException into a normal result while re-emitting anything
 * else. List methods return sorted, filtered, sectioned and side-indexed LeadListData, and license
 * methods fetch, store or delete the license record.
 */
package com.velnevio.mydefaultpname.arch.data.repository.leadretrieval

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.data.source.leadretrieval.ConfigDataSource
import com.velnevio.mydefaultpname.data.source.leadretrieval.LeadRetrievalLocalDataSource
import com.velnevio.mydefaultpname.data.source.leadretrieval.LeadRetrievalRemoteDataSource
import com.velnevio.mydefaultpname.data.source.leadretrieval.LicensePreferences
import com.velnevio.mydefaultpname.data.repository.ConnectivityChecker
import com.velnevio.mydefaultpname.appusers.repository.AppUserRepository
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import com.velnevio.mydefaultpname.lookup.repository.LookupRepository
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadSyncWorker
import com.velnevio.mydefaultpname.lead.sort.AppUserToLeadMapper
import com.velnevio.mydefaultpname.lead.sort.ConferenceDetailsMapper
import com.velnevio.mydefaultpname.lead.sort.LeadEntityMapper
import com.velnevio.mydefaultpname.lead.sort.LeadQuestionsMapper
import com.velnevio.mydefaultpname.lead.sort.LeadSyncEnqueueRunnable
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadEditData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadScannerData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.recycler.SectionGrouper
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration
import com.velnevio.mydefaultpname.recycler.SideIndexItem

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer

import java.util.Locale

import javax.inject.Inject

import okhttp3.ResponseBody

import timber.log.Timber

/**
 * Extends ConnectivityChecker to get internetAvailable(), the Completable that every remote chain
 * here begins with, and implements LeadRepository. The class is open and built by injection.
 */
open class LeadRetrievalRepository @Inject constructor(
    private val localDataSource: LeadRetrievalLocalDataSource,
    private val remoteDataSource: LeadRetrievalRemoteDataSource,
    private val sharedPreferenceDataSource: LicensePreferences,
    private val hardCodedDataSource: ConfigDataSource,
    private val appUsersRepository: AppUserRepository,
    private val locationRepository: LookupRepository
) : ConnectivityChecker(), LeadRepository {

    /**
     * These five values are read once, when the repository is constructed, and then reused by
     * deleteLead, fetchLeadDetails, getLeadSummary and createLicenseEntity. Several other methods
     * read the same values from EventScribeApplication again on each call, so the two can differ
     * if app or account details change after construction.
     */
    private val eventId = EventScribeApplication.getAppInfo().eventID
    private val clientId = EventScribeApplication.getAppInfo().clientID
    private val accountId = EventScribeApplication.getAccountDetails().accountID
    /**
     * leadJsonTypeId and leadJsonSubId hold the lead retrieval exhibitorID and staffID; the
     * methods that read these values at call time name the exhibitorID value leadJsonId.
     */
    private val leadJsonTypeId: Int = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
    private val leadJsonSubId: Int = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.staffID

    /* Queues a background sync of the given type */
    private fun enqueueLeadSync(type: LeadSyncWorker.LeadSyncWorkerType): Completable {
        return Completable.fromAction {
            // The runnable runs only when the Completable is subscribed, so building a chain
            // queues nothing; each error handler below subscribes to it only after its local write
            // has completed.
            LeadSyncEnqueueRunnable(type).run()
            Timber.d("Lead sync work queued for $type")
        }
    }

    /**
     * Looks the scanned account up through AppUserRepository.login, passing the numeric id as a
     * string with the event and client ids read at call time. Success and error are only logged;
     * an error still fails the returned Single.
     */
    private fun getAppUser(leadAccountId: Int): Single<AppUser> {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        return appUsersRepository.login(leadAccountId.toString(), eventId, clientId)
            .doOnSuccess { Timber.d("getAppUser: $it") }
            .doOnError { Timber.d("getAppUser: $it") }
    }

    /**
     * Returns the first character, uppercased with Locale.ROOT, of the field the list is grouped
     * by; for example Org "acme corp" gives "A". A null field gives null, and an empty string
     * makes substring(0, 1) throw. Unknown filter names fall back to fulln2, as compareLeads does.
     */
    private fun getSectionKey(item: Lead, filterBy: String): String? {
        return when (filterBy) {
            "Rating" -> {
                item.stars?.substring(0, 1)?.uppercase(Locale.ROOT)
            }
            "Org" -> {
                item.org?.substring(0, 1)?.uppercase(Locale.ROOT)
            }
            "Name" -> {
                item.fulln2?.substring(0, 1)?.uppercase(Locale.ROOT)
            }
            "State" -> {
                item.state?.substring(0, 1)?.uppercase(Locale.ROOT)
            }
            "Title" -> {
                item.pos?.substring(0, 1)?.uppercase(Locale.ROOT)
            }
            else -> {
                item.fulln2?.substring(0, 1)?.uppercase(Locale.ROOT)
            }
        }
    }

    /**
     * Groups the sorted leads into header sections through SectionGrouper, keyed by getSectionKey,
     * the same key function buildSections uses. The grouping runs eagerly when this method is
     * called, not on subscription.
     */
    private fun sectionize(leads: List<Lead>, filterBy: String): Single<List<SectionHeaderDecoration.Section>> {
        val genericSectionizer = SectionGrouper<Lead>(leads) { getSectionKey(it, filterBy) }
        return Single.just(genericSectionizer.buildSections())
    }

    /* Resolves the stored lead and hands on its server lead id */
    private fun findLeadId(leadAccountId: String): Single<String> {
        val leadEntity = localDataSource.getLead(leadAccountId)
            .doOnSuccess { Timber.d("getLead: $it") }
            .doOnError { Timber.d("getLead: $it") }
        return leadEntity.compose(getLeadIdFromLocallyOrServer())
    }

    /**
     * A null leadId is what handleScannedLeadExceptions stores for a scan that did not reach the
     * server; throwing NoLeadIdException here sends later edits of such a lead to their local-save
     * fallback.
     */
    private fun getLeadIdFromLocallyOrServer() = SingleTransformer<LeadEntity, String> { upstream ->
        upstream.map { it.leadId ?: throw NoLeadIdException() }
    }

    /**
     * Builds the LeadSubmitData returned to the scan caller from the account found by getAppUser.
     * The mapper's result is cast, so a result of another type fails the Single with
     * ClassCastException.
     */
    private fun getAppUserModel(leadAccountId: Int): Single<LeadSubmitData> {
        return getAppUser(leadAccountId)
            .map { appUser -> AppUserToLeadMapper(leadAccountId).apply(appUser) as LeadSubmitData }
            .doOnSuccess { Timber.d("getAppUserModel: $it") }
            .doOnError { Timber.d("getAppUserModel: $it") }
    }

    /**
     * Builds the side index: one SideIndexItem per run of equal keys, holding the key and the
     * position of the run's first lead. Example: keys A, A, B, b, C give (A,0), (B,2), (C,4). An
     * empty list gives an empty index.
     */
    private fun buildSections(leads: List<Lead>, filterBy: String): Single<List<SideIndexItem>> {
        val sections = mutableListOf<SideIndexItem>()
        var prev: String? = ""
        for (i in leads.indices) {
            val key = getSectionKey(leads[i], filterBy)
            // Keys compare case-insensitively. prev starts as an empty string, so a leading null
            // key still gets an entry (a null key never equals ""), and later null keys then merge
            // into that entry.
            if (!key.equals(prev, ignoreCase = true)) {
                sections.add(SideIndexItem(key, i))
                prev = key
            }
        }
        return Single.just(sections)
    }

    /**
     * Comparator used by both list builders. Name compares last names case-insensitively with null
     * treated as empty, so "adams" sorts before "Baker"; the other branches use case-sensitive
     * String.compareTo, so "Zeta" sorts before "alpha".
     */
    internal fun compareLeads(lead1: Lead, lead2: Lead, filterBy: String): Int {
        return when (filterBy) {
            "Rating" -> {
                // Rating is sorted descending because the arguments are swapped, while every other
                // field sorts ascending. Any lead with a null value in the chosen field, except for
                // Name, makes the sort throw.
                lead2.stars!!.compareTo(lead1.stars!!)
            }
            "Org" -> {
                lead1.org!!.compareTo(lead2.org!!)
            }
            "Name" -> {
                lead1.ln.orEmpty().compareTo(lead2.ln.orEmpty(), true)
            }
            "State" -> {
                lead1.state!!.compareTo(lead2.state!!)
            }
            "Title" -> {
                lead1.pos!!.compareTo(lead2.pos!!)
            }
            else -> {
                lead1.fulln2!!.compareTo(lead2.fulln2!!)
            }
        }
    }

    /* Sorts the leads and builds the section headers and side index for them */
    private fun buildLeadListData(leads: List<Lead>, filterBy: String): Single<LeadListData> {
        // Sections and indices are both computed from the same sorted list and zipped into one
        // LeadListData that carries filterBy, so index positions refer to that list. An empty
        // input gives empty lists.
        return Observable.fromIterable(leads)
            .toSortedList { lead1, lead2 -> compareLeads(lead1, lead2, filterBy) }
            .flatMap { sortedList ->
                Single.zip(sectionize(sortedList, filterBy), buildSections(sortedList, filterBy)) { sections, indices ->
                    LeadListData(sortedList, sections, indices, filterBy = filterBy)
                }
            }
    }

    /**
     * The four update*Locally helpers write one field plus its synced flag: true after the server
     * accepted the value, false from the error handlers before a background sync is queued.
     */
    private fun updateNotesLocally(leadAccountId: String, notes: String, synced: Boolean): Completable {
        return localDataSource.updateNotes(leadAccountId, notes, synced)
            .doOnComplete { Timber.d("Notes stored in database, synced: $synced") }
    }

    private fun updateQuestionsLocally(leadAccountId: String, answerJson: String, synced: Boolean): Completable {
        return localDataSource.updateQuestions(leadAccountId, answerJson, synced)
            .doOnComplete { Timber.d("Questions stored in database, synced: $synced") }
    }

    private fun updateTagsLocally(leadAccountId: String, actionTags: String, synced: Boolean): Completable {
        return localDataSource.updateTags(leadAccountId, actionTags, synced)
            .doOnComplete { Timber.d("Action Tags stored in database, synced: $synced") }
    }

    private fun updateRatingLocally(leadAccountId: String, rating: Int, synced: Boolean): Completable {
        return localDataSource.updateLeadRating(leadAccountId, rating, synced)
            .doOnComplete { Timber.d("Rating stored in database, synced: $synced") }
    }

    /* Stores the lead and passes it on */
    private fun saveLeadLocally() = SingleTransformer<LeadEntity, LeadEntity> { upstream ->
        upstream.flatMap { leadEntity ->
            localDataSource.updateLead(leadEntity).andThen(Single.just(leadEntity))
        }
    }

    /**
     * Converts the found AppUser into a LeadEntity via Lead, stamping the scan date and the server
     * lead id. handleScannedLeadExceptions passes null as the id, which later makes findLeadId
     * fail with NoLeadIdException for that lead.
     */
    private fun mapToLeadEntity(leadDateScanned: String, leadId: String?) =
        SingleTransformer<AppUser, LeadEntity> { upstream ->
            upstream.map { appUser -> appUser.toLead().apply { this.leadDateScanned = leadDateScanned; id = leadId }.transform() }
        }

    /* Offline or unknown lead: keep the lead locally and sync it later */
    private fun handleScannedLeadExceptions(leadAccountId: Int, leadDateScanned: String) =
        SingleTransformer<LeadSubmitData, LeadSubmitData> { upstream ->
            upstream.onErrorResumeNext { e ->
                val saveLead = getAppUser(leadAccountId)
                    .compose(mapToLeadEntity(leadDateScanned, null))
                    .compose(saveLeadLocally())
                    .ignoreElement()
                    .andThen(enqueueLeadSync(LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD))
                // saveLead is assembled first and always runs before result: for any error the
                // lead is stored with a null id and a SCANNED_LEAD sync is queued. Only then does
                // the choice apply: NoInternetException and NoLeadIdException resume with the
                // normal LeadSubmitData, and any other error is re-emitted after the save. Errors
                // from every earlier step land here, including a failing local save after a
                // successful submit, in which case the lead is saved again with a null id.
                val result = if (e !is NoInternetException && e !is NoLeadIdException) {
                    Timber.d("throwing exception ${e.message} to display in the activity")
                    Single.error<LeadSubmitData>(e)
                } else {
                    getAppUserModel(leadAccountId)
                }
                // If saveLead itself fails, for example because getAppUser errors, that error ends
                // the chain and result is never subscribed.
                saveLead.andThen(result)
            }
        }

    /**
     * Fallback for a full profile submit: the passed Lead is mutated to sync = false, saved whole,
     * and a LEAD_EDIT sync is queued. The Single then emits false for NoInternetException or
     * NoLeadIdException and errors with the original exception otherwise.
     */
    private fun handleLeadProfileExceptions(lead: Lead) = SingleTransformer<Boolean, Boolean> { upstream ->
        upstream.onErrorResumeNext { e ->
            Timber.d("handleLeadProfileExceptions")
            lead.sync = false
            Single.just(lead.transform())
                .compose(saveLeadLocally())
                .ignoreElement()
                .andThen(enqueueLeadSync(LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT))
                .andThen(Single.fromCallable { if (e is NoInternetException || e is NoLeadIdException) false else throw e })
        }
    }

    /**
     * Stores the notes with synced = false and queues a NOTES sync before deciding on the result.
     * A server rejection (the generic Exception from saveNotesResponse) is therefore also stored
     * and queued, yet still reaches the caller as an error.
     */
    private fun handleLeadNotesExceptions(leadAccountId: String, notes: String) =
        SingleTransformer<Boolean, Boolean> { upstream ->
            upstream.onErrorResumeNext { e ->
                Timber.d("handleLeadNotesExceptions")
                updateNotesLocally(leadAccountId, notes, false)
                    .andThen(enqueueLeadSync(LeadSyncWorker.LeadSyncWorkerType.NOTES))
                    .andThen(Single.fromCallable { if (e is NoInternetException || e is NoLeadIdException) false else throw e })
            }
        }

    /**
     * Same shape as the notes handler, for the answer JSON and the QUESTIONS sync type.
     */
    private fun handleLeadQuestionsExceptions(leadAccountId: String, answerJson: String) =
        SingleTransformer<Boolean, Boolean> { upstream ->
            upstream.onErrorResumeNext { e ->
                Timber.d("handleLeadQuestionsExceptions")
                updateQuestionsLocally(leadAccountId, answerJson, false)
                    .andThen(enqueueLeadSync(LeadSyncWorker.LeadSyncWorkerType.QUESTIONS))
                    .andThen(Single.fromCallable { if (e is NoInternetException || e is NoLeadIdException) false else throw e })
            }
        }

    /**
     * Same shape as the notes handler, for the action tags string and the TAGS sync type.
     */
    private fun handleLeadActionTagsExceptions(leadAccountId: String, actionTags: String) =
        SingleTransformer<Boolean, Boolean> { upstream ->
            upstream.onErrorResumeNext { e ->
                Timber.d("handleLeadActionTagsExceptions")
                updateTagsLocally(leadAccountId, actionTags, false)
                    .andThen(enqueueLeadSync(LeadSyncWorker.LeadSyncWorkerType.TAGS))
                    .andThen(Single.fromCallable { if (e is NoInternetException || e is NoLeadIdException) false else throw e })
            }
        }

    /**
     * Same shape as the notes handler, for the rating and the RATING sync type.
     */
    private fun handleLeadRatingExceptions(leadAccountId: String, rating: Int) =
        SingleTransformer<Boolean, Boolean> { upstream ->
            upstream.onErrorResumeNext { e ->
                Timber.d("handleLeadRatingExceptions")
                updateRatingLocally(leadAccountId, rating, false)
                    .andThen(enqueueLeadSync(LeadSyncWorker.LeadSyncWorkerType.RATING))
                    .andThen(Single.fromCallable { if (e is NoInternetException || e is NoLeadIdException) false else throw e })
            }
        }

    /**
     * Takes the lead id emitted by findLeadId and sends the notes with the event id and exhibitor
     * id. The four send* transformers differ only in the remote call and the payload.
     */
    private fun sendNotesToServer(eventId: String, leadJsonId: Int, notes: String) =
        SingleTransformer<String, ResponseBody> { upstream ->
            upstream.flatMap { leadId ->
                Timber.d("Sending Lead Notes to server")
                remoteDataSource.sendNotes(leadId, eventId, leadJsonId, notes)
            }
        }

    /**
     * Accepts the reply only if its body text contains the marker string checked below; otherwise
     * it throws, and the notes handler turns that into an unsynced local save. response.string()
     * reads and closes the OkHttp body, so it can be read only once.
     */
    private fun saveNotesResponse(leadAccountId: String, notes: String) =
        SingleTransformer<ResponseBody, Boolean> { upstream ->
            upstream.flatMap { response ->
                if (!response.string().contains("Quenworth")) {
                    Timber.d("Failed to send Notes to server")
                    throw Exception("Unable to save Lead Notes to server")
                }
                Timber.d("Notes Successfully sent to server")
                updateNotesLocally(leadAccountId, notes, true).andThen(Single.just(true))
            }
        }

    /**
     * Takes the lead id from findLeadId and sends the answer JSON with the event id and exhibitor
     * id.
     */
    private fun sendQuestionsToServer(eventId: String, leadJsonId: Int, answerJson: String) =
        SingleTransformer<String, ResponseBody> { upstream ->
            upstream.flatMap { leadId ->
                Timber.d("Sending Lead questions to server")
                remoteDataSource.sendQuestions(leadId, eventId, leadJsonId, answerJson)
            }
        }

    /**
     * Same body check as saveNotesResponse; on success the answer JSON is stored with synced =
     * true and true is emitted.
     */
    private fun saveQuestionsResponse(leadAccountId: String, answerJson: String) =
        SingleTransformer<ResponseBody, Boolean> { upstream ->
            upstream.flatMap { response ->
                if (!response.string().contains("Quenworth")) {
                    Timber.d("Failed to send questions to server")
                    throw Exception("Unable to send Lead questions to server")
                }
                Timber.d("Questions Successfully sent to server")
                updateQuestionsLocally(leadAccountId, answerJson, true).andThen(Single.just(true))
            }
        }

    /**
     * Takes the lead id from findLeadId and sends the action tags string with the event id and
     * exhibitor id.
     */
    private fun sendActionTagsToServer(eventId: String, leadJsonId: Int, actionTag: String) =
        SingleTransformer<String, ResponseBody> { upstream ->
            upstream.flatMap { leadId ->
                Timber.d("Sending Lead Tags to server")
                remoteDataSource.sendTags(leadId, eventId, leadJsonId, actionTag)
            }
        }

    /**
     * Same body check as saveNotesResponse; on success the tags are stored with synced = true and
     * true is emitted.
     */
    private fun saveActionTagsResponse(leadAccountId: String, actionTag: String) =
        SingleTransformer<ResponseBody, Boolean> { upstream ->
            upstream.flatMap { response ->
                if (!response.string().contains("Quenworth")) {
                    Timber.d("Failed to send Action Tags to server")
                    throw Exception("Unable to save Lead Action Tags to server")
                }
                Timber.d("Action Tags Successfully sent to server")
                updateTagsLocally(leadAccountId, actionTag, true).andThen(Single.just(true))
            }
        }

    /**
     * Takes the lead id from findLeadId and sends the rating with the event id and exhibitor id.
     */
    private fun sendRatingToServer(eventId: String, leadJsonId: Int, rating: Int) =
        SingleTransformer<String, ResponseBody> { upstream ->
            upstream.flatMap { leadId ->
                Timber.d("Sending Lead Rating to server")
                remoteDataSource.sendRating(leadId, eventId, leadJsonId, rating)
            }
        }

    /**
     * Same body check as saveNotesResponse; on success the rating is stored with synced = true and
     * true is emitted.
     */
    private fun saveRatingResponse(leadAccountId: String, rating: Int) =
        SingleTransformer<ResponseBody, Boolean> { upstream ->
            upstream.flatMap { response ->
                if (!response.string().contains("Quenworth")) {
                    Timber.d("Failed to send Rating to server")
                    throw Exception("Unable to save Lead Rating to server")
                }
                Timber.d("Rating Successfully sent to server")
                updateRatingLocally(leadAccountId, rating, true).andThen(Single.just(true))
            }
        }

    /**
     * Builds the license row from the account, event and client ids captured at construction plus
     * the license id from the server response.
     */
    private fun createLicenseEntity(response: LeadRetrievalLicenseResponse): LeadRetrievalLicenseEntity {
        val entity = LeadRetrievalLicenseEntity()
        entity.accountId = this.accountId
        entity.eventId = this.eventId
        entity.clientId = this.clientId
        entity.licenseId = response.licenseId
        return entity
    }

    /* Stores the license received from the server */
    private fun saveLicense() = SingleTransformer<LeadRetrievalLicenseResponse, LeadRetrievalLicenseEntity> { upstream ->
        upstream.map { createLicenseEntity(it) }
            .flatMap { licenseEntity ->
                localDataSource.saveLicense(licenseEntity).andThen(Single.just(licenseEntity))
            }
    }

    /**
     * Only logs a failed license request; the error itself still flows on to the caller, since
     * nothing here recovers from it.
     */
    private fun checkLicenseResponse() = SingleTransformer<LeadRetrievalLicenseResponse, LeadRetrievalLicenseResponse> { upstream ->
        upstream.doOnError { Timber.d("getLicense: $it") }
    }

    /**
     * Keeps only the license id for the domain model.
     */
    private fun mapLicenseData() = SingleTransformer<LeadRetrievalLicenseEntity, LicenseData> { upstream ->
        upstream.map { LicenseData(it.licenseId) }
    }

    /**
     * Only logs the server's transactionLeadId; nothing is written here, and the local save
     * follows later in saveLead's chain.
     */
    private fun syncLead(response: LeadSubmittedResponse): Completable {
        return Completable.fromAction {
            Timber.d("Lead submitted with id ${response.transactionLeadId}")
        }
            .doOnComplete { Timber.d("syncLead finished") }
            .doOnError { Timber.d("syncLead: $it") }
    }

    /**
     * Null or empty fields never match. An empty searchStr matches any non-empty field, because
     * every string contains the empty string, so an empty filter keeps every lead that has the
     * field set.
     */
    private fun containsIgnoreCase(str: String?, searchStr: String): Boolean {
        return if (str == null || str.isEmpty()) {
            false
        } else {
            str.contains(searchStr, ignoreCase = true)
        }
    }

    /**
     * Reads the stored lead scoped to the event and client read at call time, and converts the
     * entity to the domain Lead.
     */
    override fun fetchLead(leadAccountId: String): Single<Lead> {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        return localDataSource.fetchLead(eventId, clientId, leadAccountId)
            .map { it.transform() }
    }

    /**
     * Reports the stored license-valid flag; setContinuousScan writes the same flag.
     */
    override fun hasLeadData(): Single<Boolean> {
        return sharedPreferenceDataSource.isLicenseValid()
    }

    /**
     * Submits a scanned badge. On success the server's transactionLeadId becomes the id of the
     * locally saved entity, and the caller gets the LeadSubmitData built from the found account.
     * Every failure, including the offline check, goes through handleScannedLeadExceptions, which
     * still saves the lead locally.
     */
    override fun saveLead(
        eventId: String,
        leadJsonId: Int,
        accountId: String,
        leadJsonSubId: Int,
        deviceGuid: String,
        deviceName: String,
        leadAccountId: Int,
        licenseId: Int,
        leadGuid: String,
        leadDateScanned: String
    ): Single<LeadSubmitData> {
        // The Single returned by sendScannedLead is subscribed only after internetAvailable()
        // completes; if that check errors, the server is not contacted.
        val sendLeadToServer = internetAvailable()
            .doOnComplete { Timber.d("sendLeadToServer") }
            .andThen(
                remoteDataSource.sendScannedLead(
                    eventId,
                    leadJsonId,
                    accountId,
                    leadJsonSubId,
                    deviceGuid,
                    deviceName,
                    leadAccountId,
                    licenseId,
                    leadGuid,
                    leadDateScanned
                )
            )
        // On success getAppUser is subscribed twice: once to build the stored entity and once for
        // the returned model.
        return sendLeadToServer
            .flatMap { response ->
                syncLead(response)
                    .andThen(getAppUser(leadAccountId))
                    .compose(mapToLeadEntity(leadDateScanned, response.transactionLeadId.toString()))
                    .compose(saveLeadLocally())
                    .ignoreElement()
                    .andThen(getAppUserModel(leadAccountId))
            }
            .compose(handleScannedLeadExceptions(leadAccountId, leadDateScanned))
    }

    /**
     * Filters leads by the chosen field with a case-insensitive substring match, then sorts and
     * sections them. For Rating, Org, State and Title, distinct keeps only the first lead for each
     * exact field value, so two leads at "Acme" leave one, while "Acme" and "acme" both stay. Name
     * searches ten fields and drops leads without a last name; other filter names match on fulln2
     * only.
     */
    override fun uploadLeads(
        leadList: List<Lead>,
        filterBy: String,
        filterText: String
    ): Single<LeadListData> {
        val filteredList = when (filterBy) {
            "Rating" -> {
                Observable.fromIterable(leadList)
                    .filter { containsIgnoreCase(it.stars, filterText) }
                    .distinct { it.stars.orEmpty() }
                    .toList()
            }
            "Org" -> {
                Observable.fromIterable(leadList)
                    .filter { containsIgnoreCase(it.org, filterText) }
                    .distinct { it.org.orEmpty() }
                    .toList()
            }
            "Name" -> {
                Observable.fromIterable(leadList)
                    .filter {
                        // A lead matched here on any of these fields must still have a non-empty
                        // last name to pass the next filter.
                        containsIgnoreCase(it.fn, filterText) ||
                                containsIgnoreCase(it.ln, filterText) ||
                                containsIgnoreCase(it.suff, filterText) ||
                                containsIgnoreCase(it.org, filterText) ||
                                containsIgnoreCase(it.pos, filterText) ||
                                containsIgnoreCase(it.cred, filterText) ||
                                containsIgnoreCase(it.city, filterText) ||
                                containsIgnoreCase(it.state, filterText) ||
                                containsIgnoreCase(it.country, filterText) ||
                                containsIgnoreCase(it.bio, filterText)
                    }
                    .filter { !it.ln.isNullOrEmpty() }
                    .toList()
            }
            "State" -> {
                Observable.fromIterable(leadList)
                    .filter { containsIgnoreCase(it.state, filterText) }
                    .distinct { it.state.orEmpty() }
                    .toList()
            }
            "Title" -> {
                Observable.fromIterable(leadList)
                    .filter { containsIgnoreCase(it.pos, filterText) }
                    .distinct { it.pos.orEmpty() }
                    .toList()
            }
            else -> {
                Observable.fromIterable(leadList)
                    .filter { containsIgnoreCase(it.fulln2, filterText) }
                    .toList()
            }
        }
        // buildLeadListData sorts by the same filterBy, so the list comes back ordered by the
        // field it was filtered on.
        return filteredList.flatMap { leads -> buildLeadListData(leads, filterBy) }
    }

    /**
     * Resolves the server id for the lead's accountID, stores it on the passed Lead, and submits
     * the lead's profile fields through submitLeadForm; on success the lead is stored with sync =
     * true and true is emitted. accountID!! throws at call time, before any Single exists, if the
     * id is null. Failures go to handleLeadProfileExceptions.
     */
    override fun deleteLead(lead: Lead): Single<Boolean> {
        return internetAvailable()
            .andThen(findLeadId(lead.accountID!!))
            .compose(SingleTransformer<String, Lead> { upstream ->
                upstream.map { leadId -> lead.apply { id = leadId } }
            })
            .compose(SingleTransformer<Lead, Boolean> { upstream ->
                upstream.flatMap { editedLead ->
                    remoteDataSource.submitLeadForm(
                        editedLead.id,
                        eventId,
                        leadJsonTypeId.toString(),
                        editedLead.fn,
                        editedLead.ln,
                        editedLead.pos,
                        editedLead.org,
                        editedLead.country,
                        editedLead.cell,
                        editedLead.office,
                        editedLead.email,
                        editedLead.bio,
                        editedLead.lin,
                        editedLead.fb,
                        editedLead.twitter,
                        editedLead.web,
                        editedLead.city,
                        editedLead.state,
                        editedLead.pronouns,
                        editedLead.photoDeleteFlag,
                        editedLead.photoURL
                    )
                }
            })
            .compose(SingleTransformer<Boolean, Boolean> { upstream ->
                upstream.flatMap {
                    // sync is set on the same Lead object the caller passed, so the caller sees
                    // the flag change too.
                    lead.sync = true
                    localDataSource.updateLead(lead.transform()).andThen(Single.just(true))
                }
            })
            .compose(handleLeadProfileExceptions(lead))
    }

    /**
     * Unlike fetchLead, this looks the lead up by account id alone, without event or client
     * scoping.
     */
    override fun findLead(leadAccountId: String): Single<Lead> {
        return localDataSource.getLead(leadAccountId)
            .map { it.transform() }
    }

    /**
     * Requests a license from the server, stores it with the ids captured at construction, and
     * returns its license id. Any error, including being offline, reaches the caller, since no
     * fallback is attached.
     */
    override fun fetchLeadDetails(deviceGuid: String, deviceName: String): Single<LicenseData> {
        return internetAvailable()
            .andThen(
                remoteDataSource.getLicense(
                    eventId,
                    clientId,
                    leadJsonTypeId,
                    accountId,
                    leadJsonSubId,
                    deviceGuid,
                    deviceName
                )
            )
            .compose(checkLicenseResponse())
            .compose(saveLicense())
            .compose(mapLicenseData())
    }

    /**
     * Reads the saved license for the ids captured at construction; no network is involved.
     */
    override fun getLeadSummary(): Single<LicenseData> {
        return localDataSource.getSavedLicense(eventId, clientId, accountId)
            .compose(mapLicenseData())
    }

    /**
     * Keeps leads whose field equals filterText exactly and case-sensitively, so Org "Acme" does
     * not match "acme". Whatever field was used, the result is sorted and sectioned by Name.
     */
    override fun syncLeads(
        leadList: List<Lead>,
        filterBy: String,
        filterText: String
    ): Single<LeadListData> {
        val categoryList = when (filterBy) {
            "Rating" -> {
                Observable.fromIterable(leadList)
                    .filter { it.stars == filterText }
                    .toList()
            }
            "Org" -> {
                Observable.fromIterable(leadList)
                    .filter { it.org == filterText }
                    .toList()
            }
            "Name" -> {
                Observable.fromIterable(leadList)
                    .filter { it.fulln2 == filterText }
                    .toList()
            }
            "State" -> {
                Observable.fromIterable(leadList)
                    .filter { it.state == filterText }
                    .toList()
            }
            "Title" -> {
                Observable.fromIterable(leadList)
                    .filter { it.pos == filterText }
                    .toList()
            }
            else -> {
                Observable.fromIterable(leadList)
                    .filter { it.fulln2 == filterText }
                    .toList()
            }
        }
        return categoryList.flatMap { leads -> buildLeadListData(leads, "Name") }
    }

    /**
     * LeadQuestionsMapper is used directly as the map function on the stored lead.
     */
    override fun getLeadQuestions(leadAccountId: String): Single<LeadQuestionsData> {
        return fetchLead(leadAccountId).map(LeadQuestionsMapper)
    }

    /**
     * Registers the device license on the server, builds an entity from the returned license id
     * and the ids read at call time, passes it to deleteLicense, and emits the server response
     * converted by toLicense. Any error, including being offline, reaches the caller.
     */
    override fun fetchLeadResponses(deviceGuid: String, deviceName: String): Single<LicenseData> {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val accountId = EventScribeApplication.getAccountDetails().accountID
        val leadJsonId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        val leadJsonSubId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.staffID
        return internetAvailable()
            .andThen(
                remoteDataSource.registerLicense(
                    eventId,
                    clientId,
                    leadJsonId,
                    accountId,
                    leadJsonSubId,
                    deviceGuid,
                    deviceName
                )
            )
            .flatMap { response ->
                val licenseEntity = LeadRetrievalLicenseEntity()
                licenseEntity.accountId = accountId
                licenseEntity.eventId = eventId
                licenseEntity.clientId = clientId
                licenseEntity.licenseId = response.licenseId
                Single.just(licenseEntity)
                    .flatMapCompletable { localDataSource.deleteLicense(it) }
                    .andThen(Single.just(response))
            }
            .map { it.toLicense() }
    }

    /**
     * Sends a rating through the shared edit pipeline: online check, server lead id, send, body
     * check, local write with synced = true, then true. Any error is handled by
     * handleLeadRatingExceptions. leadId only describes work; nothing runs until the returned
     * Single is subscribed.
     */
    override fun updateLeadRating(leadAccountId: String, rating: Int): Single<Boolean> {
        val leadId = internetAvailable().andThen(findLeadId(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val leadJsonId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        return leadId
            .compose(sendRatingToServer(eventId, leadJsonId, rating))
            .compose(saveRatingResponse(leadAccountId, rating))
            .compose(handleLeadRatingExceptions(leadAccountId, rating))
    }

    /**
     * Same pipeline for question answers, which are sent and stored as the answer JSON string.
     */
    override fun saveAnswers(leadAccountId: String, answerJson: String): Single<Boolean> {
        val leadId = internetAvailable().andThen(findLeadId(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val leadJsonId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        return leadId
            .compose(sendQuestionsToServer(eventId, leadJsonId, answerJson))
            .compose(saveQuestionsResponse(leadAccountId, answerJson))
            .compose(handleLeadQuestionsExceptions(leadAccountId, answerJson))
    }

    /**
     * Same pipeline, but the value it sends and stores is the action tags string, through sendTags
     * and updateTags.
     */
    override fun updateLeadName(leadAccountId: String, actionTags: String): Single<Boolean> {
        val leadId = internetAvailable().andThen(findLeadId(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val leadJsonId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        return leadId
            .compose(sendActionTagsToServer(eventId, leadJsonId, actionTags))
            .compose(saveActionTagsResponse(leadAccountId, actionTags))
            .compose(handleLeadActionTagsExceptions(leadAccountId, actionTags))
    }

    /**
     * Same pipeline, sending and storing the given string as the lead's notes through sendNotes
     * and updateNotes.
     */
    override fun updateLeadCompany(leadAccountId: String, notes: String): Single<Boolean> {
        val leadId = internetAvailable().andThen(findLeadId(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val leadJsonId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        return leadId
            .compose(sendNotesToServer(eventId, leadJsonId, notes))
            .compose(saveNotesResponse(leadAccountId, notes))
            .compose(handleLeadNotesExceptions(leadAccountId, notes))
    }

    /**
     * Loads leads from the server, writes them locally with insertLeads, and falls back to the
     * stored leads when offline, then builds the list sorted and sectioned by Name. The side index
     * uses the category option under key "0" as its filterBy, and that value is also stored as the
     * list's filter; a missing "0" key throws NullPointerException.
     */
    override fun getLeads(): Single<LeadListData> {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val leadJsonId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        return internetAvailable()
            .andThen(remoteDataSource.getLeadList(eventId, clientId, leadJsonId))
            .flatMap { leads -> Single.just(leads.leadData.map { LeadEntityMapper(eventId, clientId).apply(it) }) }
            .flatMap { leadEntities ->
                /* Store the fresh list, then hand it on as domain leads */
                localDataSource.insertLeads(leadEntities)
                    .andThen(Observable.fromIterable(leadEntities))
                    .map { it.transform() }
                    .toList()
            }
            .onErrorResumeNext { e ->
                /* Without internet the stored leads are shown, any other error is passed on */
                if (e !is NoInternetException) {
                    throw e
                }
                // getLeads emits one list; flatMap with maxConcurrency Int.MAX_VALUE flattens it
                // into single Lead items, which toList collects back into one list.
                localDataSource.getLeads(eventId, clientId)
                    .toObservable()
                    .flatMap({ leadEntities -> Observable.fromIterable(leadEntities).map { it.transform() } }, false, Int.MAX_VALUE)
                    .toList()
            }
            .flatMap { leads ->
                hardCodedDataSource.getLeadCategories().flatMap { sortOptions ->
                    Observable.fromIterable(leads)
                        .toSortedList { lead1, lead2 -> compareLeads(lead1, lead2, "Name") }
                        .flatMap { sortedList ->
                            Single.zip(
                                sectionize(sortedList, "Name"),
                                buildSections(sortedList, sortOptions["0"]!!)
                            ) { sections, indices ->
                                LeadListData(sortedList, sections, indices, sortOptions, sortOptions["0"]!!)
                            }
                        }
                }
            }
    }

    /**
     * Reads the question definitions from the account details at subscription time, not when this
     * method is called.
     */
    override fun getQuestions(): Single<List<Question>> {
        return Single.fromCallable {
            EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.questions
        }
    }

    override fun getAnswerJson(leadAccountId: String): Single<String> {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        return localDataSource.fetchLead(eventId, clientId, leadAccountId)
            .map {
                // The lead's action tags, the comma-separated tag ids that the actions screen shows.
                it.tags.orEmpty()
            }
    }

    /**
     * Writes the flag through setLicenseValid, the same preference that hasLeadData and
     * getLeadStats read with isLicenseValid.
     */
    override fun setContinuousScan(enabled: Boolean): Single<Boolean> {
        return sharedPreferenceDataSource.setLicenseValid(enabled)
    }

    /**
     * Combines the stored lead, all lookup values and the pronoun list with the current config
     * info; the zip fails if any of the three sources fails.
     */
    override fun fetchLeadResult(leadAccountId: String): Single<LeadEditData> {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        return Single.zip(
            localDataSource.fetchLead(eventId, clientId, leadAccountId),
            locationRepository.getAllValues(),
            hardCodedDataSource.getPronouns()
        ) { leadEntity, locations, pronouns ->
            LeadEditData(leadEntity.transform(), locations, pronouns, EventScribeApplication.getConfigInfo())
        }
    }

    /**
     * Zips the menu JSON, the stored license key for the current event and the license-valid flag,
     * with ConferenceDetailsMapper as the three-argument zipper.
     */
    override fun getLeadStats(): Single<LeadScannerData> {
        val scannerOptions = hardCodedDataSource.getMenuJson()
        val eventId = EventScribeApplication.getAppInfo().eventID
        return Single.zip(
            scannerOptions,
            sharedPreferenceDataSource.getLicenseKey(eventId),
            sharedPreferenceDataSource.isLicenseValid(),
            ConferenceDetailsMapper
        )
    }

    /**
     * Saves the given lead locally, marked unsynced, and reports whether the write worked; a
     * storage error becomes false instead of an error. The sync flag is changed on the caller's
     * Lead object.
     */
    override fun validateLead(lead: Lead): Single<Boolean> {
        lead.sync = false
        val leadEntity = lead.transform()
        return localDataSource.updateLead(leadEntity)
            .andThen(Single.just(true))
            .onErrorReturn {
                false
            }
    }
}
