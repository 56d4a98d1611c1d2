package actions2

import app.addvehicle.VehicleSelectPresenter
import app.bindingadapters.VehicleSelectMode
import app.dravorix.VehicleChoice
import dk.brarono.okbilistkit.components.models.station.wash.select_program.JalveRexSelectProgramPageComponent
import kotlinx.coroutines.flow.update

/**
 * The wash program page's main state with the vehicle selector open: the selector's mode and the
 * vehicle selected as it opens.
 */
class WashProgramMainState(
    val selectionMode: VehicleSelectMode,
    val vehicleSelection: VehicleChoice,
)

/** The event that enters the page's main state with [selectionMode] and [vehicleSelection]. */
@Suppress("FunctionName")
fun JalveRexSelectProgramPageComponent.EnterMainState(
    selectionMode: VehicleSelectMode,
    vehicleSelection: VehicleChoice,
): WashProgramMainState = WashProgramMainState(selectionMode, vehicleSelection)

/**
 * Enters [event]'s state on [stateMachine]: the vehicle selector's rows are loaded for the event's
 * mode and vehicle, then shown in the page's state.
 */
suspend fun JalveRexSelectProgramPageComponent.enter(
    stateMachine: WashProgramSelectViewModel,
    event: WashProgramMainState,
) {
    // The rows are loaded before update is called: update may run its lambda again on contention.
    val selectVehicleState = VehicleSelectPresenter(event.selectionMode, event.vehicleSelection).loadVehicleItems()
    stateMachine.uiState.update { it.copy(selectVehicleState = selectVehicleState) }
}
