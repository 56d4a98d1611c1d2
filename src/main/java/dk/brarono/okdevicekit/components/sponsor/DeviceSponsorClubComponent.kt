/*
 * Reads, sets, clears and observes the sponsor club id held on the device entity, and each
 * operation starts by waiting for the current device from the provider component. Selecting and
 * removing send the change through the update request component. Only when that succeeds is the
 * returned device written to the cache and pushed to device observers. Failures from the provider
 * or from the update are turned into SponsorClubError values that keep the original error's
 * isHandled flag.
 */
package dk.brarono.okdevicekit.components.sponsor

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.SponsorClubError
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface
import dk.brarono.okdevicekit.model.sponsor.DeviceSponsorClubComponentInterface

class DeviceSponsorClubComponent(
    private val deviceProviderComponent: DeviceProviderComponentInterface,
    private val deviceCacheWriteComponent: DeviceCacheWriteInterface,
    private val deviceUpdateRequestComponent: DeviceUpdateRequestComponentInterface,
    private val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface,
) : Component(), DeviceSponsorClubComponentInterface {

    /**
     * Resolves with the device's sponsorClubId. A provider error, a null device or a null id all
     * reject with the same noSponsorClubSelected error, so callers cannot tell these cases apart.
     */
    override fun sponsorClubId(): Promise<Any?, Throwable, Any?> =
        promiseAsync {
            val deviceResult = deviceProviderComponent
                .device
                .waitForResult()

            deviceResult.errorOrNull?.let {
                val error = SponsorClubError.noSponsorClubSelected()
                // Copies the handled state of the provider's failure onto the replacement error,
                // so a failure already marked handled stays marked after the error is swapped.
                error.isHandled = it.isHandled

                return@promiseAsync error(error)
            }

            val device = deviceResult.valueOrNull
                ?: return@promiseAsync error(
                    SponsorClubError.noSponsorClubSelected()
                )

            val sponsorClubId = device.sponsorClubId
            if (sponsorClubId != null) {
                success(sponsorClubId)
            } else {
                error(
                    SponsorClubError.noSponsorClubSelected()
                )
            }
        }

    override fun selectSponsorClub(
        sponsorClubId: Int
    ): Promise<Any?, Throwable, Any?> = promiseAsync {
        val deviceResult = deviceProviderComponent
            .device
            .waitForResult()

        deviceResult.errorOrNull?.let {
            val error = SponsorClubError.errorSelectingSponsorClub()
            error.isHandled = it.isHandled

            return@promiseAsync error(error)
        }

        val device = deviceResult.valueOrNull
            ?: return@promiseAsync error(
                SponsorClubError.errorSelectingSponsorClub()
            )

        // The new club id and the current device are sent together, and the result is awaited so
        // the cache and observers are only touched after the save has finished.
        val updatedDeviceResult = deviceUpdateRequestComponent
            .save(sponsorClubId, device)
            .waitForResult()

        updatedDeviceResult.errorOrNull?.let {
            // An invalidDevice rejection also drops the cached device, while any other update
            // failure leaves the cache as it was.
            if (it is DeviceError.invalidDevice) {
                deviceCacheWriteComponent.clearCache()
            }

            val error = SponsorClubError.errorSelectingSponsorClub()
            // The cast assumes the update rejects with a HandleableException, from which the
            // handled flag is read.
            error.isHandled = (it as HandleableException).isHandled

            return@promiseAsync error(error)
        }

        (updatedDeviceResult.valueOrNull as Device?)?.let {
            // Persisting before notifying means the cache already holds the updated device when
            // observers are told about it.
            deviceCacheWriteComponent.persist(it)
            deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(it)
        }

        // The promise also resolves with success when the update returns no device, and in that
        // case nothing is cached and no one is notified.
        return@promiseAsync success(Unit)
    }

    override fun removeSponsorClub(): Promise<Any?, Throwable, Any?> =
        promiseAsync {
            val deviceResult = deviceProviderComponent
                .device
                .waitForResult()

            deviceResult.errorOrNull?.let {
                val error = SponsorClubError.errorRemovingSponsorClub()
                error.isHandled = it.isHandled

                return@promiseAsync error(error)
            }

            val device = deviceResult.valueOrNull
                ?: return@promiseAsync error(
                    SponsorClubError.errorRemovingSponsorClub()
                )

            // Mirrors selectSponsorClub, but asks the update component to delete the club and maps
            // failures to errorRemovingSponsorClub.
            val updatedDeviceResult = deviceUpdateRequestComponent
                .deleteSponsorClub(device)
                .waitForResult()

            updatedDeviceResult.errorOrNull?.let {
                if (it is DeviceError.invalidDevice) {
                    deviceCacheWriteComponent.clearCache()
                }

                val error = SponsorClubError.errorRemovingSponsorClub()
                error.isHandled = (it as HandleableException).isHandled

                return@promiseAsync error(error)
            }

            (updatedDeviceResult.valueOrNull as Device?)?.let {
                deviceCacheWriteComponent.persist(it)
                deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(it)
            }

            return@promiseAsync success(Unit)
        }

    /**
     * Returns the promise at once and emits the current id as a single notify from the async
     * block. This body never resolves or rejects the promise.
     */
    override fun observeSponsorClubId(key: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            val deviceResult = deviceProviderComponent
                .device
                .waitForResult()

            // If the provider fails, gives no device or the id is null, nothing is emitted and the
            // promise stays silent.
            deviceResult.valueOrNull
                ?.sponsorClubId
                ?.let {
                    promise.notify(it)
                }
        }

        return promise
    }
}
