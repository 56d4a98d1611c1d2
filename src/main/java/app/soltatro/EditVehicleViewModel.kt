/*
 * Builds the edit-screen state for one vehicle as a StateFlow by merging five flows: the vehicle
 * found by vehicleId, its car-info list, wash subscription records, an undercarriage-rinse flag,
 * and the delete-loading flag from uiState. uiState and eventChannel are written by the delete
 * action in VehicleActionLambda. The build flavor is resolved once, at construction.
 */
package app.soltatro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addvehicle.AddVehicleCreatorComponent
import app.common.SuspendingQueue
import app.dravorix.FetchSource
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.sharedapplication.BuildFlavor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class EditVehicleViewModel(
    internal val vehiclesComponent: VehiclesComponentInterface,
    internal val editVehicleComponent: EditVehicleComponentInterface,
    private val velteTecSubscriptionsComponent: FetchSource,
    internal val settings: AddVehicleCreatorComponent,
    val vehicleId: String
) : ViewModel() {
    /**
     * "business" and "consumer" each map to a flavor; any other value of hb_2.b throws
     * IllegalStateException and fails construction.
     */
    val buildFlavor: BuildFlavor = when (hb_2.b) {
        "business" -> BuildFlavor.Business
        "consumer" -> BuildFlavor.Consumer
        else -> {
            error("Unknown build flavor: ${hb_2.b}")
        }
    }
    /**
     * Only isDeleteLoading is taken from this flow when vehicleState is built.
     */
    internal val uiState = MutableStateFlow(VehicleDetailsUiState())

    internal val eventChannel = SuspendingQueue<Unit>()

    val eventFlow = eventChannel

    /**
     * The flow builder reads the property anew on each collection, not at construction.
     */
    private val undercarriageRinseSubscription = flow {
        emitAll(velteTecSubscriptionsComponent.hasLicensePlateVelteTecSubscriptions)
    }

    /**
     * Drops emissions where valueOrNull is null or no vehicle has vehicleId, so downstream flows
     * wait until the vehicle is found.
     */
    private val baseVehicleFlow = vehiclesComponent
        .vehiclesFlow
        .mapNotNull { vehicles ->
            vehicles.valueOrNull?.find { it.id == vehicleId }
        }

    private val washSubscriptions = baseVehicleFlow
        .flatMapLatest {
            // Each vehicle emission cancels the running records collection and starts a new one.
            velteTecSubscriptionsComponent.records
        }

    private val carInfoList = baseVehicleFlow
        .map { listOf(it) }

    /**
     * combine emits only after all five flows have emitted once, then again on any change; stateIn
     * keeps the upstream flows alive for 2000 ms after the last subscriber leaves.
     */
    val vehicleState: StateFlow<VehicleDetailsUiState> = combine(
        undercarriageRinseSubscription,
        washSubscriptions,
        carInfoList,
        baseVehicleFlow,
        uiState
    ) { undercarriageRinse, jalveRex, carInfoList, vehicle, state ->
        return@combine VehicleDetailsUiState(
            hasUndercarriageRinseSubscription = undercarriageRinse,
            isDeleteLoading = state.isDeleteLoading,
            jalveRex = jalveRex,
            carInfoList = carInfoList,
            vehicle = vehicle
        )
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2000),
            initialValue = VehicleDetailsUiState()
        )

}
