/*
 * Holds the ten values needed to save a lead and checks them before use. execute wraps
 * validateSaveLead in a Completable, so nothing runs until it is subscribed, and the first failed
 * check becomes the Completable's error. SaveLeadUseCase reads the same fields, so these checks
 * only guard the save when this Completable is completed before that call.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** SaveLeadValidation
 *
 * ** @Constructor
 * ** - values to validate as attributes
 * ** @execute
 * ** - perform validation checks
 * ** - returns Completable: completes on pass / errors on fail
 * ** - calls validateSaveLead
 * ***** - throws exception if validation failure
 *
 */

class SaveLeadValidation(
    val eventId: String,
    val exhibitorId: Int,
    val accountId: String,
    val staffId: Int,
    val deviceGuid: String,
    val deviceName: String,
    val leadAccountId: Int,
    val licenseId: Int,
    val leadGuid: String,
    val leadDateScanned: String
) : Command {

    /**
     * Completable.fromAction runs the action on each subscription and turns a thrown Exception
     * into onError; with eventId "" subscribers get an error whose message is "Invalid eventId".
     */
    override fun execute() = Completable.fromAction { validateSaveLead(this) }

    /**
     * Checks run in constructor order and stop at the first failure: with exhibitorId 0 and
     * accountId "", only "Invalid exhibitorId" is reported.
     */
    private fun validateSaveLead(validation: SaveLeadValidation) {

        // String fields are only tested for emptiness, so a value made only of spaces passes.
        if (validation.eventId.isEmpty()) {
            throw Exception("Invalid eventId")
        }

        // Integer ids must be positive; 0 and any negative number fail.
        if (validation.exhibitorId <= 0) {
            throw Exception("Invalid exhibitorId")
        }

        if (validation.accountId.isEmpty()) {
            throw Exception("Invalid accountId")
        }

        if (validation.staffId <= 0) {
            throw Exception("Invalid staffId")
        }

        if (validation.deviceGuid.isEmpty()) {
            throw Exception("Invalid deviceGuid")
        }

        if (validation.deviceName.isEmpty()) {
            throw Exception("Invalid deviceName")
        }

        if (validation.leadAccountId <= 0) {
            throw Exception("Invalid leadAccountId")
        }

        if (validation.licenseId <= 0) {
            throw Exception("Invalid licenseId")
        }

        if (validation.leadGuid.isEmpty()) {
            throw Exception("Invalid leadGuid")
        }

        // Only presence is checked; the date's format is not examined.
        if (validation.leadDateScanned.isEmpty()) {
            throw Exception("Invalid leadDateScanned")
        }

    }

}
