package com.velnevio.mydefaultpname.user.response

import com.velnevio.mydefaultpname.domain.user.profile.UserList
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave a non-null field
 * null, and it fails only when read.
 */
data class UserResponse(
    @SerializedName("data")
    val data: List<User>,
    @SerializedName("page")
    val page: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("support")
    val support: Support,
    @SerializedName("total")
    val total: Int,
    @SerializedName("total_pages")
    val totalPages: Int
) {
    data class User(
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("last_name")
        val lastName: String
    ) {
        /**
         * Passes fields positionally, so the order must match the domain User constructor
         * parameters.
         */
        fun toDomain() = com.velnevio.mydefaultpname.domain.user.profile.User(
            avatar, email, firstName, id, lastName
        )
    }

    data class Support(
        @SerializedName("text")
        val text: String,
        @SerializedName("url")
        val url: String
    )

    /**
     * The page counts, totals and support are dropped; only the converted users are kept.
     */
    fun toDomain() = UserList(
        userList = data.map {
            it.toDomain()
        }.toList()
    )
}
