/*
 * Holds one category entry, filled by Gson from the JSON keys id, profileFlag and title.
 */
package com.velnevio.mydefaultpname.config.categories

import com.google.gson.annotations.SerializedName

data class CategoryItem (
    @SerializedName("id")
    val id: Int,
    @SerializedName("profileFlag")
    val profileFlag: Int,
    @SerializedName("title")
    val title: String
)
