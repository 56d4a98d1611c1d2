/*
 * Provides the current device's vehicles and undercarriage-rinse flag, and saves and broadcasts
 * device changes after vehicle edits. Reads wait for the device from the provider, wrap its errors
 * in VehicleError, and order vehicles with sortByVehicleBrandModelName. Writes always persist the
 * device to the cache before notifying observers. Add and update resolve their promise between
 * those two steps, while delete resolves it only after notifying. The rinse setter sends the flag
 * through the update request component, then caches and broadcasts the device that the save
 * returns.
 */
package dk.brarono.okdevicekit.components.vehicles

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.VehicleError
import dk.brarono.okdevicekit.entities.sortByVehicleBrandModelName
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface
import dk.brarono.okdevicekit.model.vehicles.DeviceVehicleComponentInterface

class DeviceVehicleComponent(
    private val deviceProviderComponent: DeviceProviderComponentInterface,
    private val deviceCacheWriterComponent: DeviceCacheWriteInterface,
    private val deviceUpdateRequestComponent: DeviceUpdateRequestComponentInterface,
    private val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface
) : Component(), DeviceVehicleComponentInterface {

    /**
     * @return A list of vehicles
     */
    override suspend fun getVehicles(): Result2<List<Vehicle>, VehicleError> {
        // Suspends until the provider's device result is ready, then maps each of its three
        // outcomes (success, error, cancelled) to a Result2.
        return when (val result = deviceProviderComponent.device.waitForResult()) {
            is Result.Success -> {
                val device = result.value
                val vehicles = device.vehicleList.sortByVehicleBrandModelName()

                Result2.Success(vehicles)
            }
            is Result.Error -> Result2.Error(
                VehicleError.DeviceError(result.error).apply {
                    // Carries the device error's isHandled flag over to the wrapping VehicleError,
                    // so callers see the same handled state.
                    isHandled = result.error.isHandled
                }
            )
            // Cancellation has no specific error type, so it is reported as VehicleError.Unknown.
            Result.Cancelled -> Result2.Error(VehicleError.Unknown())
        }
    }

    @Deprecated("Use suspend method 'getVehicles' instead!")
    override fun vehicles(): Promise<List<Vehicle>, VehicleError, Any?> {
        // Promise form of getVehicles. The error is checked first, and a result that has neither
        // an error nor a value ends up as VehicleError.Unknown further down.
        return promiseAsync {
            val deviceResult = deviceProviderComponent.device.waitForResult()

            val deviceResultError = deviceResult.errorOrNull
            if (deviceResultError != null) {
                return@promiseAsync error(
                    VehicleError.DeviceError(deviceResultError).apply {
                        isHandled = deviceResultError.isHandled
                    }
                )
            }

            val device = deviceResult.valueOrNull
                ?: return@promiseAsync error(VehicleError.Unknown())

            val vehicles = device.vehicleList.sortByVehicleBrandModelName()

            return@promiseAsync success(vehicles)
        }
    }

    /**
     * Persists the device holding the added vehicle and notifies observers of the update.
     *
     * @param device the device holding the added vehicle
     */
    override fun addedVehicle(device: Device): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        // The promise resolves as soon as persist returns, so callers can continue before
        // observers have been notified.
        async {
            deviceCacheWriterComponent.persist(device)
            promise.returnValue(Unit)
            deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
        }
        return promise
    }

    /**
     * Persists the device holding the updated vehicle and notifies observers of the update.
     *
     * @param device the device holding the updated vehicle
     */
    override fun updateVehicle(device: Device): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            deviceCacheWriterComponent.persist(device)
            promise.returnValue(Unit)
            deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
        }
        return promise
    }

    /**
     * @param device the device from which the vehicle was deleted
     */
    override fun deleteVehicle(device: Device): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        // Unlike addedVehicle and updateVehicle, this promise resolves only after observers have
        // been notified.
        async {
            deviceCacheWriterComponent.persist(device)
            deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
            promise.returnValue(Unit)
        }
        return promise
    }

    /**
     * Set the undercarriage shower for the device
     *
     * @param isUndercarriageRinseDisabled true/false for enabling and disabling undercarriage rinse
     *
     * @return Result<Unit, VehicleError>
     */
    override fun setUndercarriageRinse(isUndercarriageRinseDisabled: Boolean): Promise<Unit, Throwable, Any?> = promiseAsync {
        val deviceResult = deviceProviderComponent.device.waitForResult()

        val deviceError = deviceResult.errorOrNull
        if (deviceError != null) {
            // Here the device error is wrapped without copying its isHandled flag, unlike in
            // vehicles().
            return@promiseAsync error(VehicleError.DeviceError(deviceError))
        }

        val device = deviceResult.valueOrNull ?: return@promiseAsync error(VehicleError.Unknown())
        // Passes the flag together with the current device to the update request and waits for the
        // save result.
        val saveUndercarriageResult = deviceUpdateRequestComponent.save(isUndercarriageRinseDisabled, device).waitForResult()

        // Any save failure is reported as a generic unknown device error, whatever its cause. An
        // invalidDevice failure also clears the device cache first.
        saveUndercarriageResult.errorOrNull?.let { error ->
            if (error is DeviceError.invalidDevice) deviceCacheWriterComponent.clearCache()
            return@promiseAsync error(VehicleError.DeviceError(DeviceError.unknown()))
        }

        // The saved value is cast to Device?. When it is null, nothing is cached or broadcast, but
        // the call still reports success.
        val deviceSuccess = saveUndercarriageResult.valueOrNull as Device?
        deviceSuccess?.let {
            // The returned device is persisted before observers are notified, so observers that
            // read the cache see the new value.
            deviceCacheWriterComponent.persist(it)
            deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(it)
        }

        return@promiseAsync success(Unit)
    }

    override fun undercarriageRinse(): Promise<Boolean, Throwable, Any?> = promiseAsync {
        val deviceResult = deviceProviderComponent.device.waitForResult()
        val deviceError = deviceResult.errorOrNull
        // Device errors are wrapped the same way as in setUndercarriageRinse, without the
        // isHandled flag.
        if (deviceError != null) return@promiseAsync error(
            VehicleError.DeviceError(deviceError)
        )

        val device = deviceResult.valueOrNull!!
        // Returns the flag as stored on the provider's device; the update request component is not
        // consulted.
        val undercarriageValue = device.undercarriageRinseDisabled

        return@promiseAsync success(undercarriageValue)
    }
}
