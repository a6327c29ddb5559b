/*
 * Holds the lead-retrieval license for one account in the LeadRetrievalLicense table, keyed by
 * accountId, with every column declared not-null; transform builds LicenseData from the license id
 * alone.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "LeadRetrievalLicense")
class LeadRetrievalLicenseEntity : Serializable {
    @DatabaseField(columnName = "eventId", canBeNull = false)
    var eventId: String? = null

    @DatabaseField(columnName = "accountId", id = true, canBeNull = false)
    var accountId: String? = null

    @DatabaseField(columnName = "clientId", canBeNull = false)
    var clientId: String? = null

    /**
     * Starts at -1 until a license id is set, and transform passes it through unchanged.
     */
    @DatabaseField(columnName = "licenseId", canBeNull = false)
    var licenseId: Int = -1

    fun transform(): LicenseData {
        return LicenseData(licenseId)
    }

    fun restore(data: LicenseData): LeadRetrievalLicenseEntity {
        return TODO("Not yet implemented")
    }
}
