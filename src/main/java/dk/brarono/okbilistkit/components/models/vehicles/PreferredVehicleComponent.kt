/*
 * Stores the chosen vehicle's id in Prefs under a key from the injected provider. It turns that id
 * back into a Vehicle by searching the list from vehiclesComponent. preferredVehicle is a one-shot
 * lookup that fails with PreferredVehicleError. observePreferredVehicle registers a promise in a
 * weak map keyed by ObserverKey and sends it the current vehicle or null. setPreferredVehicle then
 * notifies every registered promise. Registration, updates and removal all run inside async
 * blocks.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import app.common.ObserverKey
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import java.util.WeakHashMap

class PreferredVehicleComponent(
    private val vehiclesComponent: VehiclesComponentInterface,
    private val cacheKeyProvider: PreferredVehicleCacheKeyProviderInterface
): Component(),
    PreferredVehicleComponentInterface {

    /**
     * With weak keys, an entry disappears once its ObserverKey is no longer strongly referenced
     * elsewhere, even if stopObservingPreferredVehicle is never called.
     */
    private val observers: WeakHashMap<ObserverKey, Promise<Vehicle?, Nothing, Any?>> = WeakHashMap()

    private fun notifyObservers(preferredVehicle: Vehicle) {
        for (key in observers.keys) {
            observers[key]?.notify(preferredVehicle)
        }
    }

    override fun observePreferredVehicle(key: ObserverKey): Promise<Vehicle?, Nothing, Any?> {
        val prom = Promise<Vehicle?, Nothing, Any?>()
        async {
            // The promise is registered before the lookup, so it still receives later
            // setPreferredVehicle updates when the first value is null.
            observers[key] = prom
            val vehicleId = Prefs.getString(cacheKeyProvider.preferredVehicleCacheKey())

            if (vehicleId == null) {
                prom.notify(null)
                return@async
            }

            // This async work waits until the vehicle list resolves. A failed list is treated the
            // same as a missing id.
            val vehicles = vehiclesComponent.vehicles().waitForResult().valueOrNull
            if (vehicles == null) {
                prom.notify(null)
                return@async
            }

            // If the stored id is not in the current list, for example a removed vehicle, the
            // observer gets null.
            val v = vehicles.find { it.id == vehicleId }
            if (v != null) {
                prom.notify(v)
            } else {
                prom.notify(null)
            }
        }
        return prom
    }

    override fun preferredVehicle(): Promise<Vehicle, PreferredVehicleError, Any?> {
        return promiseAsync {
            val vehicleId = Prefs.getString(cacheKeyProvider.preferredVehicleCacheKey())

            if (vehicleId == null) {
                // A missing id, a failed vehicle list and an id not found in the list all give the
                // same error.
                return@promiseAsync error(PreferredVehicleError.preferredVehicleError())
            }

            val vehicles = vehiclesComponent.vehicles().waitForResult().valueOrNull
            if (vehicles == null) {
                return@promiseAsync error(PreferredVehicleError.preferredVehicleError())
            }

            val vehicle = vehicles.find { it.id == vehicleId }
            if (vehicle != null) {
                success(vehicle)
            } else {
                error(PreferredVehicleError.preferredVehicleError())
            }
        }
    }

    override fun setPreferredVehicle(vehicle: Vehicle) {
        async {
            Prefs.putString(cacheKeyProvider.preferredVehicleCacheKey(), vehicle.id)
            // Observers receive the vehicle that was passed in; it is not looked up again in the
            // vehicle list.
            notifyObservers(vehicle)
        }
    }

    override fun stopObservingPreferredVehicle(key: ObserverKey) {
        async {
            observers.remove(key)
        }
    }
}
