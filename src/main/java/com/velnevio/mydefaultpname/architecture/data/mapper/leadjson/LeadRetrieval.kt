/*
 * Holds one lead record as Gson maps it from JSON: staff, exhibitor and license IDs, name and
 * organization details, and lists of Question and Tag entries.
 */
package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName

/**
 * Kotlin marks every field non-null, but Gson fills them by reflection, so a missing JSON key can
 * still leave null here.
 */
data class LeadRetrieval(
    @SerializedName("staffID")
    val staffID: Int,
    @SerializedName("exhibitorID")
    val exhibitorID: Int,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("position")
    val position: String,
    @SerializedName("organization")
    val organization: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("questions")
    val questions: List<Question>,
    @SerializedName("tags")
    val tags: List<Tag>,
    @SerializedName("licenseID")
    val licenseID: Int
)
