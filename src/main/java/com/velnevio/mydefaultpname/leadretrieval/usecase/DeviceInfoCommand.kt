/*
 * Holds a device guid and name, and fails its Completable if either is empty when subscribed;
 * RegisterDeviceUseCase reads both fields.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class DeviceInfoCommand (
    val deviceGuid: String,
    val deviceName: String) : Command {
    override fun execute(): Completable {
        return Completable.fromAction { validateDevice(this) }
    }
}

/**
 * An exception thrown inside fromAction becomes the Completable's onError instead of reaching the
 * caller directly.
 */
private fun validateDevice(deviceInfo: DeviceInfoCommand) {
    if (deviceInfo.deviceGuid.isEmpty()) {
        throw Exception("Invalid device Guid")
    }
    if (deviceInfo.deviceName.isEmpty()) {
        throw Exception("Invalid device Guid")
    }
}
