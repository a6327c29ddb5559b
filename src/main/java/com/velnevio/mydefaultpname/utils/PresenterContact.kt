/*
 * Builds a Contact from a Presenter and hands its photo URL with a ContactCallback to
 * ContactSaveTask. createContact joins first and last name with a space and leaves pronouns at its
 * default. downloadPhoto returns true once execute returns, and false only if starting the task
 * throws.
 */
package com.velnevio.mydefaultpname.utils

import com.velnevio.mydefaultpname.images.ContactSaveTask
import com.velnevio.mydefaultpname.presenters.Presenter

fun createContact(presenter: Presenter, accountRole : String, phoneRoles: List<String>) : Boolean {
    val emergencyContact = Contact(
        "${presenter.firstName} ${presenter.lastName}",
        presenter.getCellPhone(accountRole, phoneRoles),
        presenter.officePhone,
        presenter.iconURL,
        presenter.email,
        presenter.cityState,
        presenter.presenterOrganization,
        presenter.presenterPosition
    )
    return downloadPhoto(emergencyContact)
}

fun downloadPhoto(contact: Contact): Boolean {
    try {
        ContactSaveTask(contact.photo, ContactCallback(contact)).execute()
        return true
    } catch (e: Exception) {
        return false
    }
}
