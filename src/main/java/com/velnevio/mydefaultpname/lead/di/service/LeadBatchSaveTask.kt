/*
 * Upserts every lead of a fixed list through an ORMLite DAO, one row at a time and in list order.
 * insertLeads runs it inside the DAO's batch call.
 */
package com.velnevio.mydefaultpname.lead.di.service

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import java.util.concurrent.Callable

internal class LeadBatchSaveTask(
    private val leadList: List<LeadEntity>,
    private val dao: Dao<LeadEntity, String>
) : Callable<Unit> {

    @Throws(SQLException::class)
    override fun call(): Unit {
        leadList.forEach {
            dao.createOrUpdate(it)
        }
    }

}
