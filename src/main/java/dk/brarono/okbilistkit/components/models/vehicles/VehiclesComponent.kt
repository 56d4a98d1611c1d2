/*
 * Exposes vehicle data and the undercarriage rinse setting by forwarding nearly every call to the
 * vehicles service provider, and adds two lookups built on its vehicle list. Construction also
 * requests the wash setting migration. The lookups fetch the whole list, wait for it, then search
 * it in memory, so each lookup costs a full list request.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.VehicleError
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesLookupError
import dk.brarono.okdevicekit.model.vehicles.VehiclesServiceProviderInterface
import hz.i0_2
import app.common.ObserverKey

class VehiclesComponent(
    vehiclesWashSettingMigrationComponent: VehiclesWashSettingMigrationComponentInterface,
    private val vehiclesServiceProvider: VehiclesServiceProviderInterface
) : Component(), VehiclesComponentInterface {


    /**
     * migrateVehiclesIfNecessary suspends, so it can't be called directly in init; it is passed
     * inside the lambda given to i0_2.u.
     */
    init {
        i0_2.u {
            vehiclesWashSettingMigrationComponent.migrateVehiclesIfNecessary()
        }
    }

    /**
     * Suspends until the provider returns; nothing is cached in this class.
     */
    override suspend fun getVehicles() = vehiclesServiceProvider.getVehicles()

    /**
     * Fetched once at construction, so every read returns this same flow instance.
     */
    override val vehiclesFlow = vehiclesServiceProvider.vehicleFlow

    override fun observeUndercarriageRinse(observerKey: ObserverKey): Promise<Unit, Throwable, Any?> {
        return vehiclesServiceProvider.observeUndercarriageRinse(observerKey)
    }

    @Deprecated("")
    override fun observeVehicles(observerKey: ObserverKey): Promise<Unit, Throwable, Any?> {
        return vehiclesServiceProvider.observeVehicles(observerKey)
    }

    override fun setUndercarriageRinse(enabled: Boolean): Promise<Unit, Throwable, Any?> {
        return vehiclesServiceProvider.setUndercarriageRinse(enabled)
    }

    override fun stopObservingVehicles(key: ObserverKey) {
        vehiclesServiceProvider.stopObservingVehicles(key = key)
    }

    override fun undercarriageRinse(): Promise<Boolean, Throwable, Any?> {
        return vehiclesServiceProvider.undercarriageRinse()
    }

    /**
     * Matches registration numbers by exact, case-sensitive equality and returns the first match,
     * so duplicates resolve to the earliest in list order; e.g. searching "AB12345" won't match
     * "ab12345". A list result with no value gives noVehicles, an empty or non-matching list gives
     * notFound, so success never carries null.
     */
    override fun vehicleWith(registrationNumber: String): Promise<Vehicle?, Throwable, Any?> {
        return promiseAsync {
            val vehicles =
                vehiclesServiceProvider.vehicles().waitForResult().valueOrNull
            if (vehicles == null) {
                error(VehiclesLookupError.noVehicles)
            } else {
                val found = vehicles.firstOrNull { it.registrationNumber == registrationNumber }
                found?.let { success(it) } ?: error(VehiclesLookupError.notFound)
            }
        }
    }

    /**
     * Same steps as vehicleWith, matching on id instead.
     */
    override fun vehicleWithId(id: String): Promise<Vehicle?, Throwable, Any?> {
        return promiseAsync {
            val vehicles =
                vehiclesServiceProvider.vehicles().waitForResult().valueOrNull
            if (vehicles == null) {
                error(VehiclesLookupError.noVehicles)
            } else {
                val found = vehicles.firstOrNull { it.id == id }
                found?.let { success(it) } ?: error(VehiclesLookupError.notFound)
            }
        }
    }

    override fun vehicles(): Promise<List<Vehicle>, VehicleError, Any?> {
        return vehiclesServiceProvider.vehicles()
    }
}
