/*
 * Stores and queries poster presenter records for one conference through an ORMLite DAO from the
 * conference downloader base. Parsed records are saved in a batch or one by one with the
 * conference's client and event ids stamped on them, and deleteStale removes records the feed no
 * longer lists. The list queries add filters, columns, ordering and distinct to the caller's
 * QueryParams and run them through findList. The results are then either wrapped for display or
 * reduced to one column as a list of strings.
 */
package com.velnevio.mydefaultpname.presenters

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader
import com.velnevio.mydefaultpname.database.QueryParams
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import java.sql.SQLException

class PosterPresenterManager(context: Context, conference: Conference) : ConferenceBaseDownloader<PosterPresenterData, String>(context, conference) {
    /**
     * Obtained once from the cache at construction and shared by every query and save below.
     */
    private val dao: Dao<PosterPresenterData, String> = cache.daoFor(PosterPresenterData::class.java)

    override fun getDao(): Dao<PosterPresenterData, String> {
        return dao
    }

    override fun getIdColumn(): String {
        return "harvesterId"
    }

    /**
     * The work runs through PresenterBatchCallable inside one DAO batch; any exception it raises
     * is caught here and not passed on.
     */
    fun saveInBatch(data: Iterable<PosterPresenterData>?) {
        try {
            dao.callBatchTasks(PresenterBatchCallable(data, this))
        } catch (e: Exception) {
        }
    }

    /**
     * Deletes rows of this client and event whose harvesterId is absent from the given list. For
     * example, if the table holds A, B and C and the list holds A and C, only B is removed; rows
     * of other events are untouched.
     */
    fun deleteStale(presenters: List<PosterPresenterData>) {
        val presenterSids: MutableList<String?> = ArrayList()
        for (data in presenters) presenterSids.add(data.harvesterId)
        try {
            val query: QueryBuilder<PosterPresenterData, String> = dao.queryBuilder()
            query.where()
                .eq("appClientID", conference
                    .getClientId()).and()
                .eq("appEventID", conference
                    .getEventId()).and()
                .notIn("harvesterId", presenterSids)
            val staleData = dao.query(query.prepare())
            dao.delete(staleData)
        } catch (e: SQLException) {
        }
    }

    /**
     * Returns the first row with the given id, or null when none exists or the query fails.
     */
    fun findByHarvesterId(harvestSID: String): PosterPresenterData? {
        try {
            val queryPresenters: QueryBuilder<PosterPresenterData, String> = dao.queryBuilder()
            queryPresenters.where()
                .eq("harvesterId", harvestSID)
            return dao.queryForFirst(queryPresenters.prepare())
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Adds to the caller's params rather than a copy: rows with an empty last name are dropped,
     * only the listed columns are read and rows are limited to this event. The SQL ordering is
     * then followed by an in-memory sort with LastNameComparator.
     */
    fun getSortedPresenters(query: QueryParams): PosterPresenterList {
        query.addNotEqualFilter("presenterLastName", "")
        query.addSelectColumns(
            "presenterFullName",
            "presenterFirstName",
            "presenterLastName",
            "presenterPosition",
            "presenterOrganization",
            "presenterBiography",
            "presenterPhotoFileName",
            "city",
            "state",
            "country",
            "harvesterId",
            "presenterPhotoUrl",
            "cellPhone"
        )
        query.addOrderColumn("presenterLastName")
        query.addEqualFilter("appEventID", conference
            .getEventId())
        query.setDistinct(true)
        val results: MutableList<PosterPresenterData> = findList(query)
        results.sortWith(LastNameComparator.INSTANCE)
        return PosterPresenterList(results, conference)
    }

    /**
     * Only the city column is selected with distinct set, so each non-empty city of this event
     * appears once, in sorted order; the state, country and organization lookups below follow the
     * same steps for their own column.
     */
    fun getCities(query: QueryParams): MutableList<String?> {
        query.addNotEqualFilter("city", "")
        query.addSelectColumns("city")
        query.addOrderColumn("city")
        query.addEqualFilter("appEventID", conference
            .getEventId())
        query.setDistinct(true)
        val results = findList(query)
        val cities: MutableList<String?> = ArrayList(results.size)
        for (p in results) cities.add(p.city)
        return cities
    }

    fun getStates(query: QueryParams): MutableList<String?> {
        query.addNotEqualFilter("state", "")
        query.addSelectColumns("state")
        query.addOrderColumn("state")
        query.addEqualFilter("appEventID", conference
            .getEventId())
        query.setDistinct(true)
        val results = findList(query)
        val states: MutableList<String?> = ArrayList(results.size)
        for (p in results) states.add(p.state)
        return states
    }

    fun getCountries(query: QueryParams): MutableList<String?> {
        query.addNotEqualFilter("country", "")
        query.addSelectColumns("country")
        query.addOrderColumn("country")
        query.addEqualFilter("appEventID", conference
            .getEventId())
        query.setDistinct(true)
        val results = findList(query)
        val countries: MutableList<String?> = ArrayList(results.size)
        for (p in results) countries.add(p.country)
        return countries
    }

    fun getOrganizations(query: QueryParams): MutableList<String?> {
        query.addNotEqualFilter("presenterOrganization", "")
        query.addSelectColumns("presenterOrganization")
        query.addOrderColumn("presenterOrganization")
        query.addEqualFilter("appEventID", conference
            .getEventId())
        query.setDistinct(true)
        val results = findList(query)
        val organizations: MutableList<String?> = ArrayList(results.size)
        for (p in results) organizations.add(p.org)
        return organizations
    }

    companion object {
        /**
         * Assigns this conference's client and event ids to each item before createOrUpdate, so
         * deleteStale and the event-filtered queries find it; null input saves nothing.
         */
        @JvmStatic
        fun saveAll(data: Iterable<PosterPresenterData>?, pDatabase: PosterPresenterManager) {
            if (data != null) {
                for (item in data) {
                    item.appClientID = pDatabase.conference
                        .getClientId()
                    item.appEventID = pDatabase.conference
                        .getEventId()
                    pDatabase.dao.createOrUpdate(item)
                }
            }
        }

        /**
         * Database column names of the presenter text fields, exposed statically for Java callers.
         */
        @JvmStatic
        val searchFields = arrayOf("presenterFullName",
            "presenterFirstName",
            "presenterLastName",
            "country",
            "state",
            "presenterPosition",
            "presenterOrganization",
            "presenterBiography"
        )
    }
}
