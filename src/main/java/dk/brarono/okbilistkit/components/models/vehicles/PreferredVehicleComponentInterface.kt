/*
 * Contract for the preferred vehicle: a one-shot lookup that can fail, a keyed observation that
 * delivers null when there is no match, and a way to cancel it.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle

interface PreferredVehicleComponentInterface {
    fun observePreferredVehicle(key: ObserverKey): Promise<Vehicle?, Nothing, Any?>
    fun preferredVehicle(): Promise<Vehicle, PreferredVehicleError, Any?>
    fun setPreferredVehicle(vehicle: Vehicle)
    fun stopObservingPreferredVehicle(key: ObserverKey)
}
