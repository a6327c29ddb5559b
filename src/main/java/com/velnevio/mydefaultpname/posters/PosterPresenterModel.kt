/*
 * Holds one presenter's name parts, organisation, link, type and pronouns, and any field may be
 * null.
 */
package com.velnevio.mydefaultpname.posters

data class PosterPresenterModel(
    val presenterType: String?,
    val presenterName: String?,
    val presenterOrg: String?,
    val presenterUrl: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val pronouns: String?
)
