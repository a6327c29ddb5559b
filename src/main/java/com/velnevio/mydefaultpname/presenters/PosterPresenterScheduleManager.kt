/*
 * Stores and looks up presenter schedule rows through an ORMLite DAO from the conference
 * downloader base. Rows are saved in one batch or one by one, then read back by either harvester
 * id in ascending order of the order column.
 */
package com.velnevio.mydefaultpname.presenters

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import java.sql.SQLException

class PosterPresenterScheduleManager(context: Context, conference: Conference) : ConferenceBaseDownloader<PosterPresenterScheduleData, String>(context, conference) {
    private val dao: Dao<PosterPresenterScheduleData, String> = cache.daoFor(PosterPresenterScheduleData::class.java)

    override fun getDao(): Dao<PosterPresenterScheduleData, String> {
        return dao
    }

    override fun getIdColumn(): String {
        return "posterPresenterScheduleID"
    }

    fun saveInBatch(schedules: Iterable<PosterPresenterScheduleData>?) {
        try {
            dao.callBatchTasks(PresenterUpdateCallable(schedules, this))
        } catch (e: Exception) {
        }
    }

    /**
     * Returns every row with this harvPID in ascending order, or an empty list when the query
     * fails, so callers never receive null.
     */
    fun findByHarvesterPid(posterHarvesterPID: String): MutableList<PosterPresenterScheduleData?> {
        try {
            val query: QueryBuilder<PosterPresenterScheduleData, String> = dao.queryBuilder()
            query.where()
                .eq("harvPID", posterHarvesterPID)
            query.orderBy("order", true)
            return dao.query(query.prepare())
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    /**
     * Returns the row with the lowest order for this harvSID, or null when none exists or the
     * query fails.
     */
    fun findScheduleBySid(posterHarvesterSID: String): PosterPresenterScheduleData? {
        try {
            val query: QueryBuilder<PosterPresenterScheduleData, String> = dao.queryBuilder()
            query.where()
                .eq("harvSID", posterHarvesterSID)
            query.orderBy("order", true)
            return dao.queryForFirst(query.prepare())
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        /**
         * Unlike the presenter save, this sets no client or event ids; each row is created or
         * updated as parsed, and null input saves nothing.
         */
        @JvmStatic
        fun saveAll(data: Iterable<PosterPresenterScheduleData>?, pDatabase: PosterPresenterScheduleManager) {
            if (data != null) {
                for (p in data) {
                    pDatabase.dao.createOrUpdate(p)
                }
            }
        }
    }
}
