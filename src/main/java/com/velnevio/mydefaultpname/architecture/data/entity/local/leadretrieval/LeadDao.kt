package com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval

import android.content.Context
import com.velnevio.mydefaultpname.database.AbstractDao
import com.j256.ormlite.dao.Dao

/**
 * ORMLite access to stored leads, keyed by the account id string.
 */
class LeadDao(context: Context) : AbstractDao<LeadEntity, String>(context) {

    override val dao: Dao<LeadEntity, String> = cache.getLeadDao()

    /**
     * Must match the column name declared on LeadEntity.accountId, including its capital D.
     */
    override val idColumn: String
        get() = "accountID"
}
