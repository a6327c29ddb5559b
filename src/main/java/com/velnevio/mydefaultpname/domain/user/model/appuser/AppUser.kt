package com.velnevio.mydefaultpname.domain.user.model.appuser

/**
 * Empty-string defaults keep every field non-null.
 */
data class AppUser(
    val profilePic: String = "",
    val name: String = "",
    val accountId: String = "",
)
