/*
 * Reads, deletes and saves the coop membership number stored on the device, each returned as a
 * Promise. Every operation first waits for the current device from the device provider. A provider
 * error becomes a CoopMembershipError that keeps the original error's handled flag. Reading maps
 * the device's membership number to a CoopMembership. Deleting and saving pass the device to the
 * update-request component, and on success persist the returned device to the cache and then
 * notify observers, in that order.
 */
package dk.brarono.okdevicekit.components.coop

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okdevicekit.entities.CoopMembership
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.CoopMembershipError
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.coop.DeviceCoopMembershipComponentInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface

class DeviceCoopMembershipComponent(
        private val deviceProviderComponent: DeviceProviderComponentInterface,
        private val deviceCacheWriteComponent: DeviceCacheWriteInterface,
        private val deviceUpdateRequestComponent: DeviceUpdateRequestComponentInterface,
        private val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface
) : Component(), DeviceCoopMembershipComponentInterface {

    /**
     * Resolves with the device's number wrapped in a CoopMembership, for example 1234 gives
     * CoopMembership(1234). A device with no value gives unknown, and a device with a null number
     * gives noCoopMembership.
     */
    override fun coopMembership(): Promise<Any?, Throwable, Any?> {
        return promiseAsync {
            val device = deviceProviderComponent.device.waitForResult()

            if (device.errorOrNull != null) {
                val error = CoopMembershipError.unknown()
                // Copying isHandled onto the new error carries over whether the provider's error
                // was already dealt with.
                error.isHandled = device.errorOrNull!!.isHandled
                return@promiseAsync error(error)
            }

            val deviceValue = device.valueOrNull
                    ?: return@promiseAsync error(CoopMembershipError.unknown())

            val coopMembershipNumber = deviceValue.coopMembershipNumber
                    ?: return@promiseAsync error(CoopMembershipError.noCoopMembership())

            return@promiseAsync success(CoopMembership(coopMembershipNumber))
        }
    }

    override fun deleteCoopMembership(): Promise<Any?, Throwable, Any?> {
        // The promise is returned at once and is resolved later from the async block, through
        // either returnError or returnValue.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val device = deviceProviderComponent.device.waitForResult()

            if (device.errorOrNull != null) {
                val error = CoopMembershipError.errorDeletingCoopMembership()
                error.isHandled = device.errorOrNull!!.isHandled
                promise.returnError(error)
                return@async
            }

            // If the device value is null, the elvis returns from the async block with
            // errorDeletingCoopMembership, and no update request is sent.
            val devicePromise = deviceUpdateRequestComponent
                    .deleteCoopMembership(
                            device.valueOrNull
                                    ?: return@async promise
                                            .returnError(CoopMembershipError.errorDeletingCoopMembership())
                    )

            val updatedDevice = devicePromise.waitForResult()

            if (updatedDevice.errorOrNull != null) {
                // When the update reports an invalidDevice error, the device cache is cleared
                // before the error is passed on.
                if (updatedDevice.errorOrNull is DeviceError.invalidDevice) {
                    deviceCacheWriteComponent.clearCache()
                }

                val error = CoopMembershipError.errorDeletingCoopMembership()
                // The cast requires the update's error to be a HandleableException so that its
                // handled flag can be copied.
                error.isHandled = (updatedDevice.errorOrNull as HandleableException).isHandled
                promise.returnError(error)
                return@async
            }

            (updatedDevice.valueOrNull as Device?)?.let {
                deviceCacheWriteComponent.persist(it)
                deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(it)
            }

            // Success resolves with Unit even when the update gave no Device, in which case
            // nothing is persisted and no observer is notified.
            promise.returnValue(Unit)
        }
        return promise
    }

    /**
     * Follows the same steps as deleteCoopMembership, but sends CoopMembership(membershipNumber)
     * through save and reports failures as errorAddingCoopMembership.
     */
    override fun saveCoopMembership(membershipNumber: Int): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val device = deviceProviderComponent.device.waitForResult()

            if (device.errorOrNull != null) {
                val error = CoopMembershipError.errorAddingCoopMembership()
                error.isHandled = device.errorOrNull!!.isHandled
                promise.returnError(error)
                return@async
            }

            val devicePromise = deviceUpdateRequestComponent
                    .save(
                            CoopMembership(membershipNumber),
                            device.valueOrNull
                                    ?: return@async promise
                                            .returnError(CoopMembershipError.errorAddingCoopMembership())
                    )

            val updatedDevice = devicePromise.waitForResult()

            if (updatedDevice.errorOrNull != null) {
                // As in deletion, an invalidDevice error clears the cache before the adding error
                // is returned.
                if (updatedDevice.errorOrNull is DeviceError.invalidDevice) {
                    deviceCacheWriteComponent.clearCache()
                }

                val error = CoopMembershipError.errorAddingCoopMembership()
                error.isHandled = (updatedDevice.errorOrNull as HandleableException).isHandled
                promise.returnError(error)
                return@async
            }

            (updatedDevice.valueOrNull as Device?)?.let {
                deviceCacheWriteComponent.persist(it)
                deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(it)
            }

            promise.returnValue(Unit)
        }
        return promise
    }
}
