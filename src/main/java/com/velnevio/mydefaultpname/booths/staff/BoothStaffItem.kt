package com.velnevio.mydefaultpname.booths.staff

import com.google.gson.annotations.SerializedName

/**
 * Only address1, staffId and pronoun are non-null in Kotlin; Gson bypasses constructors, so a
 * missing JSON field can still leave them null at runtime. The Kotlin name staffId differs from the
 * JSON key id.
 */
data class BoothStaffItem (
    @SerializedName("address1") val address1 : String,
    @SerializedName("address2") val address2 : String?,
    @SerializedName("address3") val address3 : String?,
    @SerializedName("biographyText") val biographyText : String?,
    @SerializedName("city") val city : String?,
    @SerializedName("country") val country : String?,
    @SerializedName("credentials") val credentials : String?,
    @SerializedName("email") val email : String?,
    @SerializedName("facebook") val facebook : String?,
    @SerializedName("firstName") override val firstName : String?,
    @SerializedName("id") val staffId : Int,
    @SerializedName("lastName") override val lastName : String?,
    @SerializedName("linkedIn") val linkedIn : String?,
    @SerializedName("middleInitial") val middleInitial : String?,
    @SerializedName("organization") val organization : String?,
    @SerializedName("photoLocation") override val photoLocation : String?,
    @SerializedName("position") val position : String?,
    @SerializedName("state") val state : String?,
    @SerializedName("suffix") val suffix : String?,
    @SerializedName("telephoneCell") val telephoneCell : String?,
    @SerializedName("telephoneOffice") val telephoneOffice : String?,
    @SerializedName("twitter") val twitter : String?,
    @SerializedName("videoChatHours") val videoChatHours : String?,
    @SerializedName("zip") val zip : String?,
    @SerializedName("pronoun") val pronoun: String
) : BoothStaffData
