/*
 * Keeps all vehicle screen state in one MutableStateFlow, exposed read-only as uiState, and every
 * change goes through update with copy, so concurrent changes are applied atomically. Selecting a
 * vehicle sets the header title and the selected id, and a null selection restores the list title.
 * Adding and removing keep the list keyed by vehicle id, while the page collector replaces the
 * whole list. _uiState is public so that extension functions in this package can write it.
 */
package dk.brarono.profile.vehicles

import androidx.lifecycle.ViewModel
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.user.vehicles.VehiclesPageComponent
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.components.CameraParkingComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.logging2.Logger2 as Logger
import resources.ResourceProvider

class VehicleListViewModel(
    val cameraParkingComponent: CameraParkingComponent,
    val resourceProvider: ResourceProvider,
    val vehiclesPageComponent: VehiclesPageComponent,
    coroutineDispatcherHolder: CoroutineDispatcherHolder,
) : ViewModel() {
    /**
     * Starts with an empty title and no selection until selectVehicle sets them.
     */
    val _uiState: MutableStateFlow<VehicleListUiState> =
        MutableStateFlow(
            VehicleListUiState(
                isLoading = false,
                headerTitle = "",
                selectedVehicleId = "",
                showBottomSheet = false,
                vehicles = emptyList(),
            ),
        )

    val uiState: StateFlow<VehicleListUiState> = _uiState.asStateFlow()

    var pendingJob: Job? = null

    fun selectVehicle(vehicle: Vehicle?) {
        if (vehicle == null) {
            _uiState.update { listState ->
                listState.copy(
                    headerTitle = resourceProvider.getString(R.string.me_cars_title_text),
                    selectedVehicleId = "",
                )
            }
        } else {
            _uiState.update { listState ->
                val nonEmptyBrand = vehicle.brand?.takeIf { it.isNotBlank() }
                val nonEmptyModel = vehicle.model?.takeIf { it.isNotBlank() }
                var headerTitle = vehicle.registrationNumber
                // Title prefers "brand model", else "brand, plate" or "model, plate", else the plate alone.
                if (!nonEmptyBrand.isNullOrEmpty() && !nonEmptyModel.isNullOrEmpty()) {
                    headerTitle = "$nonEmptyBrand $nonEmptyModel"
                } else if (!nonEmptyBrand.isNullOrEmpty()) {
                    headerTitle = "$nonEmptyBrand, $headerTitle"
                } else if (!nonEmptyModel.isNullOrEmpty()) {
                    headerTitle = "$nonEmptyModel, $headerTitle"
                }
                listState.copy(headerTitle = headerTitle, selectedVehicleId = vehicle.id)
            }
        }
    }

    /**
     * The header's edit action: while a vehicle is selected, its page shows the vehicle's edit
     * sheet (its registered details and its removal).
     */
    fun resetHeaderLabel() {
        // With no selected vehicle (an empty id), the call does nothing.
        if (_uiState.value.selectedVehicleId.isNotEmpty()) {
            FlowLoopAction(this, 0).invoke()
        }
    }

    /**
     * Hides the vehicle removal bottom sheet.
     */
    fun dismissBottomSheet() {
        // Idempotent: hiding an already hidden sheet yields an equal state, so StateFlow emits
        // nothing.
        _uiState.update { listState ->
            listState.copy(showBottomSheet = false)
        }
    }

    /** Drops a removed vehicle from the list; a null vehicle is only logged. */
    fun removeVehicle(vehicle: Vehicle?) {
        if (vehicle != null) {
            // Removes every entry with that id. If none matches, the copied state equals the old
            // one and StateFlow emits nothing.
            _uiState.update { listState -> listState.copy(vehicles = listState.vehicles.filter { it.id != vehicle.id }) }
        } else {
            // A null vehicle leaves the state untouched.
            Logger.log("[VehicleListViewModel] Vehicle is null")
        }
    }

    fun addVehicle(vehicle: Vehicle?) {
        if (vehicle != null) {
            // A listed vehicle with the same id (an edited one) is replaced in its place.
            _uiState.update { listState ->
                val listed = listState.vehicles.any { it.id == vehicle.id }
                // Example: [a, b] with an edited b' sharing b's id gives [a, b'], keeping the
                // order; a new id c gives [a, b, c].
                listState.copy(vehicles = if (listed) listState.vehicles.map { if (it.id == vehicle.id) vehicle else it } else listState.vehicles + vehicle)
            }
        } else {
            Logger.log("[VehicleListViewModel] Vehicle is null")
        }
    }
}
