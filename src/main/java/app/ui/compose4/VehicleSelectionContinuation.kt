package app.ui.compose4

import com.google.firebase.messaging.q
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.Vehicle
import app.payment2.DaldaTraDialog
import app.subscription.JalveRexViewModel

class VehicleSelectionContinuation(
    private val promise: Promise<Vehicle, Throwable, Any?>,
    private val viewModelHolder: q,
) : suspend (Any?) -> Unit {

    /**
     * Suspends until the promise settles, and only a Success selects the vehicle. With no view
     * model nothing happens. A missing popover only skips the dismissal before selection.
     */
    override suspend fun invoke(scope: Any?) {
        val result = promise.waitForResult()
        if (result is Result.Success) {
            val vehicle: Vehicle = result.value as Vehicle
            val viewModel = viewModelHolder.c as JalveRexViewModel?
            if (viewModel != null) {
                val selectVehicleVM = viewModel.pushNotifications
                if (selectVehicleVM != null) {
                    val popoverDialog = selectVehicleVM.d as DaldaTraDialog?
                    if (popoverDialog != null) {
                        popoverDialog.dismiss()
                    }
                }
                viewModel.selectVehicle(vehicle)
            }
        }
    }
}
