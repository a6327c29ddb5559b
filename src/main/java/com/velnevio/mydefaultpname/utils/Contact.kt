/*
 * Holds one person's contact details; pronouns alone has a default, an empty string.
 */
package com.velnevio.mydefaultpname.utils

data class Contact(
    val name: String,
    val cellPhone: String?,
    val workPhone: String?,
    val photo: String,
    val email: String?,
    val cityState: String,
    val organization: String,
    val position: String?,
    val pronouns: String? = ""
)
