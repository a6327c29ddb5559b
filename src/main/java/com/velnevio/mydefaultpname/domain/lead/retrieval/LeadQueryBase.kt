/*
 * Supplies the lead rows for one event. The builder collects a DAO and an event id, and the
 * constructor copies them into fields. Each getItems call clears the shared QueryParams, filters
 * appEventID by that id and hands the query to the DAO.
 */
package com.velnevio.mydefaultpname.domain.lead.retrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadDao
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.interfaces.ListProvider

/**
 * Base class for queries used to fetch lead records.
 */
abstract class LeadQueryBase(builder: Builder) : ListProvider<LeadEntity> {

    /**
     * These values are read from the builder once, at construction, so later builder calls do not
     * change this query.
     */
    private val leadDao: LeadDao? = builder.leadDao
    private val eventId: String? = builder.eventId
    /**
     * One instance is reused by every getItems call, so it must be reset before the filter is
     * added.
     */
    private val query = QueryParams()

    class Builder {
        var leadDao: LeadDao? = null
            private set
        var eventId: String? = null
            private set
        private var searchText: CharSequence? = null

        fun withLeadDao(leadDao: LeadDao): Builder {
            this.leadDao = leadDao
            return this
        }

        fun withEventId(eventId: String): Builder {
            this.eventId = eventId
            return this
        }

        @Suppress("unused")
        fun withSearchText(searchText: CharSequence?): Builder {
            this.searchText = searchText
            return this
        }
    }

    override fun getItems(): List<LeadEntity> {
        query.reset()
        query.addEqualFilter("appEventID", eventId)
        // Throws NullPointerException if the builder was never given a DAO.
        return leadDao!!.findList(query)
    }
}
