/*
 * Profile user record whose fields default to empty strings and id zero.
 */
package com.velnevio.mydefaultpname.domain.user.profile

data class User(
    val avatar: String = "",
    val email: String = "",
    val firstName: String = "",
    val id: Int = 0,
    val lastName: String = "",
)
