/*
 * Vehicle operations tied to a Device: reading the vehicle list, adding, updating and deleting
 * through a Device, and reading or setting the undercarriage rinse flag. Reads come as a suspend
 * Result2 or a deprecated promise.
 */
package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.VehicleError

interface DeviceVehicleComponentInterface {
    suspend fun getVehicles(): Result2<List<Vehicle>, VehicleError>
    @Deprecated("")
    fun vehicles(): Promise<List<Vehicle>, VehicleError, Any?>
    fun addedVehicle(device: Device): Promise<Unit, Throwable, Any?>
    fun updateVehicle(device: Device): Promise<Unit, Throwable, Any?>
    fun deleteVehicle(device: Device): Promise<Unit, Throwable, Any?>
    fun undercarriageRinse(): Promise<Boolean, Throwable, Any?>
    /**
     * Its parameter is named for the disabled state, while
     * VehiclesComponentInterface.setUndercarriageRinse names its parameter enabled.
     */
    fun setUndercarriageRinse(isUndercarriageRinseDisabled: Boolean): Promise<Unit, Throwable, Any?>
}
