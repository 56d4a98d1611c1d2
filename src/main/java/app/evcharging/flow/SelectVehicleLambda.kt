package app.evcharging.flow

import app.addvehicle.VehicleSelectInfo
import app.checkout.JalveRexProductConfirmViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The wash checkout's vehicle change, as the coroutine CoroutineLauncher starts in the view model's
 * scope: the picked vehicle's registration becomes the chosen vehicle, and whether the
 * product washes free is reported as the free-wash evaluation. kind is the body's number in the
 * merged lambda it was lifted from.
 */
class SelectVehicleLambda(
    @JvmField val kind: Int,
    private val viewModel: JalveRexProductConfirmViewModel,
    private val vehicle: VehicleSelectInfo,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val isFree: Boolean
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        viewModel.onVehicleChosen(vehicle.registrationNumber, isFree)
        return Unit
    }
}
