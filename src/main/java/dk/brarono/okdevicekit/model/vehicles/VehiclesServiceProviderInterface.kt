/*
 * Source side of the vehicle list: a suspend Result2 read, a promise read, a Flow and keyed
 * observation, plus reading, observing and setting the undercarriage rinse flag. It has no lookups
 * by id or registration number.
 */
package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.VehicleError
import kotlinx.coroutines.flow.Flow
import app.common.ObserverKey

interface VehiclesServiceProviderInterface {
    suspend fun getVehicles(): Result2<List<Vehicle>, VehicleError>
    fun vehicles(): Promise<List<Vehicle>, VehicleError, Any?>
    @Deprecated("")
    fun observeVehicles(observerKey: ObserverKey): Promise<Unit, Throwable, Any?>
    /**
     * Named vehicleFlow here, while VehiclesComponentInterface calls its flow vehiclesFlow.
     */
    val vehicleFlow: Flow<Result2<List<Vehicle>, VehicleError>>
    fun stopObservingVehicles(key: ObserverKey): Unit
    fun undercarriageRinse(): Promise<Boolean, Throwable, Any?>
    fun observeUndercarriageRinse(observerKey: ObserverKey): Promise<Unit, Throwable, Any?>
    fun setUndercarriageRinse(enabled: Boolean): Promise<Unit, Throwable, Any?>
}
