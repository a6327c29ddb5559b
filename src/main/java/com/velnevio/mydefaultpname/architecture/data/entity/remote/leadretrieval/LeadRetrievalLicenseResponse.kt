/*
 * Gson model of a license JSON response: transaction fields plus licenseID, each read from the key
 * named in its SerializedName.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.google.gson.annotations.SerializedName

data class LeadRetrievalLicenseResponse(
    @SerializedName("action")
    val action: String,
    @SerializedName("transactionFlag")
    val transactionFlag: Int,
    @SerializedName("transactionStatus")
    val transactionStatus: String,
    @SerializedName("transactionMessage")
    val transactionMessage: String,
    @SerializedName("licenseID")
    val licenseId: Int
) {
    /**
     * Keeps only the license id and the transaction message; action, flag and status are dropped.
     */
    fun toLicense(): LicenseData {
        return LicenseData(licenseId, transactionMessage)
    }
}
