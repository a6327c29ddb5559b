/*
 * Holds an app user's picture, name and account id, all empty by default.
 */
package com.velnevio.mydefaultpname.domain.user.appuser

data class AppUserModel(
    val profilePic: String = "",
    val name: String = "",
    val accountId: String = "",
)
