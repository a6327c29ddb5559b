/*
 * Stores lead retrieval data in a local database through ORMLite DAOs taken from the injected
 * database helper. Every method wraps its query or write in an RxJava Single or Completable, so
 * the work runs only when subscribed. Leads are looked up by the accountID column, alone or
 * together with event and client columns. Licenses are looked up by event, client and account.
 * Each update method reads the first matching lead, changes one field and its sync flag, then
 * writes the whole row back. The matching fetchUnSynced method later selects rows whose flag is
 * false, and list queries emit an empty list rather than null.
 */
package com.velnevio.mydefaultpname.lead.di.service

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException
import com.velnevio.mydefaultpname.data.source.leadretrieval.LeadRetrievalLocalDataSource
import com.velnevio.mydefaultpname.database.EventDatabaseHelper
import com.j256.ormlite.dao.Dao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class LeadRetrievalRepositoryImpl @Inject constructor(private val database: EventDatabaseHelper) :
    LeadRetrievalLocalDataSource {
    /**
     * Returns only the first row if several share this account ID. Throws when none match, so the
     * Single ends in error instead of emitting nothing.
     */
    override fun getLead(leadAccountId: String): Single<LeadEntity> = Single.fromCallable {
        val dao = this.database.leadRetrievalEntityDao
        val qb = dao.queryBuilder()
        qb.where().eq("accountID", leadAccountId)
        dao.queryForFirst(qb.prepare())
            ?: throw Exception("unable to retrieve lead details from DB")
    }

    /**
     * ORMLite deletes by the entity's ID field, so the object passed in must carry the stored
     * row's ID.
     */
    override fun deleteLicense(leadRetrievalLicense: LeadRetrievalLicenseEntity): Completable =
        Completable.fromAction {
            val dao = this.database.leadRetrievalLicenseDao
            dao.delete(leadRetrievalLicense)
        }

    /**
     * Sets notes and isNotesSync on the first row with this account ID and writes the full row
     * back. A missing row makes the Completable fail. For example, passing false leaves the row
     * for fetchUnSyncedNotes to pick up.
     */
    override fun updateNotes(
        leadAccountId: String,
        notes: String,
        isSyncedNeeded: Boolean
    ): Completable = Completable.fromAction {
        val dao = this.database.leadRetrievalEntityDao
        val qb = dao.queryBuilder()
        qb.where().eq("accountID", leadAccountId)
        dao.queryForFirst(qb.prepare())?.apply {
            this.notes = notes
            this.isNotesSync = isSyncedNeeded
            dao.update(this)
        }
            ?: throw Exception("unable to update rating to DB")
    }

    /**
     * Narrower than getLead, because the row must match event, client and account together.
     */
    override fun fetchLead(
        eventId: String,
        clientId: String,
        leadAccountId: String
    ): Single<LeadEntity> = Single.fromCallable {
        val dao = this.database.leadRetrievalEntityDao
        val qb = dao.queryBuilder()
        qb.where().eq("appEventID", eventId)
            .and().eq("clientId", clientId)
            .and().eq("accountID", leadAccountId)

        dao.queryForFirst(qb.prepare())
    }

    /**
     * Always inserts a new row. Unlike updateLead, it has no fallback to updating a row whose ID
     * already exists.
     */
    override fun saveLicense(leadRetrievalLicense: LeadRetrievalLicenseEntity): Completable =
        Completable.fromAction {
            val dao = this.database.leadRetrievalLicenseDao
            dao.create(leadRetrievalLicense)
        }

    /**
     * The license table uses the columns eventId and accountId, while the lead table uses
     * appEventID and accountID. An absent license surfaces as NoLeadLicenseException, so callers
     * can tell it apart from other database errors.
     */
    override fun getSavedLicense(
        eventId: String,
        clientId: String,
        accountId: String
    ): Single<LeadRetrievalLicenseEntity> =
        Single.fromCallable {
            val dao = database.leadRetrievalLicenseDao
            val qb = dao.queryBuilder()
            qb.where().eq("eventId", eventId)
                .and().eq("clientId", clientId)
                .and().eq("accountId", accountId)
            dao.queryForFirst(qb.prepare()) ?: throw NoLeadLicenseException()
        }

    override fun updateLeadRating(
        leadAccountId: String,
        status: Int,
        isSyncedNeeded: Boolean
    ): Completable =
        Completable.fromAction {
            val dao = this.database.leadRetrievalEntityDao
            val qb = dao.queryBuilder()
            qb.where().eq("accountID", leadAccountId)
            dao.queryForFirst(qb.prepare())?.apply {
                // The rating is kept as text, so a status of 4 is stored as the string "4" in
                // stars.
                this.stars = status.toString()
                // The caller decides the flag value. fetchUnSyncedRatings later selects rows
                // where this is false.
                this.isRatingSync = isSyncedNeeded
                dao.update(this)
            } ?: throw Exception("unable to update rating to DB")
        }

    /**
     * Stores answerJson exactly as given; nothing here parses or checks it. Uses the same read,
     * modify and update flow as updateNotes.
     */
    override fun updateQuestions(
        leadAccountId: String,
        answerJson: String,
        isSyncedNeeded: Boolean
    ): Completable = Completable.fromAction {
        val dao = this.database.leadRetrievalEntityDao
        val qb = dao.queryBuilder()
        qb.where().eq("accountID", leadAccountId)
        dao.queryForFirst(qb.prepare())?.apply {
            this.answersJson = answerJson
            // This flag is the one that fetchUnSyncedQuestions filters on.
            this.isQuestionsSync = isSyncedNeeded
            dao.update(this)
        }
            ?: throw Exception("unable to update rating to DB")
    }

    /**
     * Uses the same flow as updateNotes, applied to the tags column and its sync flag.
     */
    override fun updateTags(
        leadAccountId: String,
        tags: String,
        isSyncedNeeded: Boolean
    ): Completable = Completable.fromAction {
        val dao = this.database.leadRetrievalEntityDao
        val qb = dao.queryBuilder()
        qb.where().eq("accountID", leadAccountId)
        dao.queryForFirst(qb.prepare())?.apply {
            this.tags = tags
            // This flag is the one that fetchUnSyncedTags filters on.
            this.isTagsSync = isSyncedNeeded
            dao.update(this)
        }
            ?: throw Exception("unable to update tags to DB")
    }

    /**
     * Inserts the lead, or replaces the row that already has its ID. No sync flag is set here
     * beyond what the passed entity already holds.
     */
    override fun updateLead(lead: LeadEntity): Completable = Completable.fromAction {
        val dao = this.database.leadRetrievalEntityDao
        dao.createOrUpdate(lead)
    }

    /**
     * Returns all leads for the event and client.
     */
    override fun getLeads(eventId: String, clientId: String): Single<List<LeadEntity>> =
        Single.fromCallable {
            val dao: Dao<LeadEntity, String> = database.leadRetrievalEntityDao
            val qb = dao.queryBuilder()
            qb.where().eq("appEventID", eventId).and()
                .eq("clientId", clientId)
            val stateList = dao.query(qb.prepare())
            // Turns a null or empty query result into a fresh empty ArrayList, so subscribers
            // always receive a list.
            if (stateList == null || stateList.isEmpty()) ArrayList<LeadEntity>() else stateList
        }

    /**
     * callBatchTasks runs all of LeadBatchSaveTask's createOrUpdate calls as one batch. An
     * SQLException from any row propagates out of the action and fails the Completable.
     */
    override fun insertLeads(leadList: List<LeadEntity>): Completable = Completable.fromAction {
        val dao = this.database.leadRetrievalEntityDao
        dao.callBatchTasks(LeadBatchSaveTask(leadList, dao))
    }

    /**
     * Filters on the general isSync column, which none of the field update methods in this class
     * set.
     */
    override fun fetchUnSyncedLeads(eventId: String, clientId: String): Single<List<LeadEntity>> =
        Single.fromCallable {
            val dao: Dao<LeadEntity, String> = database.leadRetrievalEntityDao
            val qb = dao.queryBuilder()
            qb.where().eq("appEventID", eventId).and()
                .eq("clientId", clientId).and()
                .eq("isSync", false)
            val stateList = dao.query(qb.prepare())
            if (stateList == null || stateList.isEmpty()) ArrayList<LeadEntity>() else stateList
        }

    /**
     * Same shape as fetchUnSyncedLeads, keyed on isQuestionsSync instead.
     */
    override fun fetchUnSyncedQuestions(eventId: String, clientId: String): Single<List<LeadEntity>> =
        Single.fromCallable {
            val dao: Dao<LeadEntity, String> = database.leadRetrievalEntityDao
            val qb = dao.queryBuilder()
            qb.where().eq("appEventID", eventId).and()
                .eq("clientId", clientId).and()
                .eq("isQuestionsSync", false)
            val stateList = dao.query(qb.prepare())
            if (stateList == null || stateList.isEmpty()) ArrayList<LeadEntity>() else stateList
        }

    /**
     * Counterpart of updateNotes: after updateNotes(id, text, false), that lead is returned here
     * until its flag is set to true.
     */
    override fun fetchUnSyncedNotes(eventId: String, clientId: String): Single<List<LeadEntity>> =
        Single.fromCallable {
            val dao: Dao<LeadEntity, String> = database.leadRetrievalEntityDao
            val qb = dao.queryBuilder()
            qb.where().eq("appEventID", eventId).and()
                .eq("clientId", clientId).and()
                .eq("isNotesSync", false)
            val stateList = dao.query(qb.prepare())
            if (stateList == null || stateList.isEmpty()) ArrayList<LeadEntity>() else stateList
        }

    /**
     * Counterpart of updateTags, selecting rows whose isTagsSync is false.
     */
    override fun fetchUnSyncedTags(eventId: String, clientId: String): Single<List<LeadEntity>> =
        Single.fromCallable {
            val dao: Dao<LeadEntity, String> = database.leadRetrievalEntityDao
            val qb = dao.queryBuilder()
            qb.where().eq("appEventID", eventId).and()
                .eq("clientId", clientId).and()
                .eq("isTagsSync", false)
            val stateList = dao.query(qb.prepare())
            if (stateList == null || stateList.isEmpty()) ArrayList<LeadEntity>() else stateList
        }

    /**
     * Counterpart of updateLeadRating, selecting rows whose isRatingSync is false.
     */
    override fun fetchUnSyncedRatings(eventId: String, clientId: String): Single<List<LeadEntity>> =
        Single.fromCallable {
            val dao: Dao<LeadEntity, String> = database.leadRetrievalEntityDao
            val qb = dao.queryBuilder()
            qb.where().eq("appEventID", eventId).and()
                .eq("clientId", clientId).and()
                .eq("isRatingSync", false)
            val stateList = dao.query(qb.prepare())
            if (stateList == null || stateList.isEmpty()) ArrayList<LeadEntity>() else stateList
        }

    // Leads of the event whose "id" column is still empty
    override fun fetchLocalLeads(eventId: String, clientId: String): Single<List<LeadEntity>> =
        Single.fromCallable {
            val dao: Dao<LeadEntity, String> = database.leadRetrievalEntityDao
            val qb = dao.queryBuilder()
            // isNull matches only rows whose id column is SQL NULL, not rows that hold any text
            // value there.
            qb.where().eq("appEventID", eventId).and()
                .eq("clientId", clientId).and()
                .isNull("id")
            val stateList = dao.query(qb.prepare())
            if (stateList == null || stateList.isEmpty()) ArrayList<LeadEntity>() else stateList
        }
}
