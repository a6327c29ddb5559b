package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** DeviceRegistrationValidation
 *
 * ** @Constructor
 * ** - values to validate as attributes
 * ** @execute
 * ** - perform validation checks
 * ** - returns Completable: completes on pass / errors on fail
 * ** - calls validateDevice
 * ***** - throws exception if validation failure
 *
 */

class DeviceRegistrationValidation(
    val deviceGuid: String,
    val deviceName: String
) : Command {

    override fun execute() = Completable.fromAction { validateDevice(this) }

    /**
     * Checks run in order and stop at the first failure. Both throw the same message text, so the
     * message alone cannot show which field was empty.
     */
    private fun validateDevice(validation: DeviceRegistrationValidation) {

        if (validation.deviceGuid.isEmpty()) {
            throw Exception("Invalid device Guid")
        }

        if (validation.deviceName.isEmpty()) {
            throw Exception("Invalid device Guid")
        }

    }

}
