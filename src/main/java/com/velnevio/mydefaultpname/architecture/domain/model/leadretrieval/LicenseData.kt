/*
 * Holds a license id and a message, which default to -1 and empty text.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

data class LicenseData(
    val licenseId: Int = -1,
    val message: String = ""
)
