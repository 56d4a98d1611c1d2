/*
 * Reads vehicles in three ways: a suspend Result2 call, a promise and a Flow. It also looks
 * vehicles up by id or by registration number; these lookups resolve with a nullable Vehicle, so a
 * missing match can come back as null rather than as an error. Keyed observation pairs
 * observeVehicles with stopObservingVehicles, and the undercarriage rinse flag can be read,
 * observed or set.
 */
package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.VehicleError
import kotlinx.coroutines.flow.Flow
import app.common.ObserverKey

interface VehiclesComponentInterface {
    suspend fun getVehicles(): Result2<List<Vehicle>, VehicleError>
    fun vehicles(): Promise<List<Vehicle>, VehicleError, Any?>
    fun vehicleWithId(id: String): Promise<Vehicle?, Throwable, Any?>
    fun vehicleWith(registrationNumber: String): Promise<Vehicle?, Throwable, Any?>
    @Deprecated("")
    fun observeVehicles(observerKey: ObserverKey): Promise<Unit, Throwable, Any?>
    val vehiclesFlow: Flow<Result2<List<Vehicle>, VehicleError>>
    fun stopObservingVehicles(key: ObserverKey): Unit
    fun undercarriageRinse(): Promise<Boolean, Throwable, Any?>
    fun observeUndercarriageRinse(observerKey: ObserverKey): Promise<Unit, Throwable, Any?>
    fun setUndercarriageRinse(enabled: Boolean): Promise<Unit, Throwable, Any?>
}
