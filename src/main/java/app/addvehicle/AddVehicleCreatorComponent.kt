package app.addvehicle

import app.payment.CardFlowLambda
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleComponentInterface
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.AddVehicleCreatorComponentInterface
import dk.brarono.okdevicekit.model.vehicles.AddVehicleProviderError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What the add-vehicle flow (CardFlowLambda case 5) reads: the add-vehicle component, the session
 * dialog factory that shows the flow's popover and the factory of its navigation view model.
 */
class AddVehicleCreatorComponent(
    val addVehicleComponent: AddVehicleComponentInterface,
    val navigationModel: DialogFactory2,
    val navigationViewModelCreator: DialogFactory,
) : Component(), AddVehicleCreatorComponentInterface {

    /** Shows the add-vehicle flow at [priority] on the main thread; the vehicle it adds is not awaited. */
    override fun addVehicle(priority: DialogPriority) {
        coroutineScope.launch(Dispatchers.Main) { startFlow(priority) }
    }

    /**
     * Shows the add-vehicle flow as a user-initiated dialog and settles with the vehicle added, or
     * with the flow's error.
     */
    override fun addVehicle(): Promise<Vehicle, AddVehicleProviderError, Any?> = promiseAsync {
        val result = withContext(Dispatchers.Main) { startFlow(DialogPriority.userInitiated) }.waitForResult()
        val vehicle = result.valueOrNull
        if (vehicle != null) success(vehicle)
        else error(AddVehicleProviderError.addVehicleFailed(result.errorOrNull ?: Exception()))
    }

    /** Runs the flow's own body (CardFlowLambda case 5), which opens the popover and starts adding. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun startFlow(priority: DialogPriority): Promise<Vehicle, Throwable, Any?> =
        (CardFlowLambda(this, priority, null, 5) as suspend () -> Any?).invoke() as Promise<Vehicle, Throwable, Any?>
}
