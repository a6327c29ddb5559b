/*
 * Holds one server favorite, with fields filled by Gson from the "id" and "source" JSON keys.
 */
package com.velnevio.mydefaultpname.favorites2

import com.google.gson.annotations.SerializedName

/**
 * Favorite object with the properties found when synching server favorites.
 */

class FavoriteData {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("source")
    lateinit var source: String

    /**
     * Equality and hashCode use only id, so two favorites with different sources count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val favoriteData = other as FavoriteData
        return id == favoriteData.id
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        return result
    }
}
