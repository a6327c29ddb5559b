/*
 * Gson-mapped holder of five lookup settings, including a findReplaceList of BadgeRule entries;
 * each field stays null when its JSON key is missing.
 */
package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName

class FieldLookup {
    @SerializedName("lookupField")
    var lookupField: String? = null

    @SerializedName("delimination")
    var delimination: String? = null

    @SerializedName("decode")
    var decode: String? = null

    @SerializedName("findReplaceList")
    var findReplaceList: ArrayList<BadgeRule>? = null

    @SerializedName("stringFormat")
    var stringFormat: String? = null
}
