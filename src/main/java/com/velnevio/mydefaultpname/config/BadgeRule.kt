/*
 * Gson-mapped rule whose search and replacement texts stay null when the JSON omits them, while
 * beforeDecode is false in that case.
 */
package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName

/**
 * One find-and-replace step applied to a scanned badge value, before or after it is decoded.
 */
class BadgeRule {
    @SerializedName("searchText")
    var searchText: String? = null

    @SerializedName("replacementText")
    var replacementText: String? = null

    @SerializedName("beforeDecode")
    var beforeDecode: Boolean = false
}
