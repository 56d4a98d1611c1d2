/*
 * Turns the device kit's vehicles into WashVehicle entries, each pairing a vehicle with its type's
 * payment icon and brand and model name. loadVehicles bridges the callback-based vehicles() result
 * to a suspending caller through a local promise it waits on.
 */
package app.dravorix

import com.android.volley.toolbox.a_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.okdevicekit.entities.getBrandModelName
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.jalverex.entities.WashVehicle

class WashVehiclesComponent(
    private val vehiclesComponent: VehiclesComponentInterface
) : Component() {
    suspend fun loadVehicles(): List<WashVehicle> {
        val vehiclesPromise: Promise<List<WashVehicle>, Throwable, Any?> = Promise<List<WashVehicle>, Throwable, Any?>()
        // Both callbacks run on this component's dispatcher.
        vehiclesComponent.vehicles().onValue({ vehicles: List<Vehicle> ->
            val wvs: MutableList<WashVehicle> = ArrayList<WashVehicle>()
            // Entries are built in the order set by the a_2(20) comparator, not in the source
            // order.
            for (v: Vehicle in vehicles.sortedWith(a_2(20))) {
                wvs.add(
                    WashVehicle(
                        v,
                        VehicleType.fromInt(v.type).paymentIcon,
                        v.getBrandModelName()
                    )
                )
            }
            // The promise is completed with the value, or with the error in onError below.
            vehiclesPromise.returnValue(wvs)
        }, dispatcher)
            .onError({ error -> vehiclesPromise.returnError(error) }, dispatcher)
        // Suspends until one of the callbacks completes the promise; an error becomes an empty
        // list, so callers see a failure as no vehicles.
        val result: Result<List<WashVehicle>, Throwable> = vehiclesPromise.waitForResult()
        return result.valueOrNull ?: emptyList()
    }
}
