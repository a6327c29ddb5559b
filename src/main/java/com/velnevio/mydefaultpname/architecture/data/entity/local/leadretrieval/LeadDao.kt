/*
 * Binds the Lead table to the shared base DAO: it supplies the ORMLite DAO for LeadEntity, keyed
 * by a String, and names accountID as the id column.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval

import android.content.Context
import com.velnevio.mydefaultpname.database.AbstractDao
import com.j256.ormlite.dao.Dao

class LeadDao(context: Context) : AbstractDao<LeadEntity, String>(context) {

    override fun getDao(): Dao<LeadEntity, String> = cache.leadRetrievalEntityDao

    override fun getIdColumn(): String = "accountID"
}
