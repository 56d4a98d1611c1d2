/*
 * Runs one of two deferred actions chosen by kind. Its arguments are stored as untyped values and
 * cast back inside invoke. Each cast assumes the caller paired kind with matching argument types;
 * a mismatch throws ClassCastException when the lambda runs, not when it is built.
 */
package app.error.mapping

import app.dispatch3.DispatchTask2
import app.errors.ErrorMessage
import app.location2.GeoLocation
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import kotlin.coroutines.Continuation
import parking.purchase.ParkingPurchaseFlowComponent

// kind 0 hands the error message to the main executor, any other kind starts a parking purchase.
class DispatchLambda(
    val target: Component,
    val first: Any,
    val second: Any,
    val extra: Any,
    continuation: Continuation<*>?,
    val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> {
                val mainExecutor = ComponentKit.getMainExecutor()
                val bar = target as Bar
                val list = first as List<*>
                val errorMessage = second as ErrorMessage
                val promise = extra as Promise<*, *, *>
                // The task is posted to the main executor rather than run here, so invoke returns
                // before the task executes.
                mainExecutor.execute(DispatchTask2(bar, list, errorMessage, promise, 13))
            }
            else -> {
                (target as ParkingPurchaseFlowComponent).startPurchaseForArea(
                    first as ParkingAreaProtocol,
                    second as GeoLocation,
                    false,
                    extra as Double
                )
            }
        }
    }
}
