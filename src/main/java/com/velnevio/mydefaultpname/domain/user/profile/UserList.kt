/*
 * Wraps User records, defaulting to a new empty ArrayList per instance.
 */
package com.velnevio.mydefaultpname.domain.user.profile

data class UserList(
    val userList: List<User> = ArrayList(),
)
