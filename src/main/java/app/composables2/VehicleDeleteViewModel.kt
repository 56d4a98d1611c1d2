package app.composables2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger2
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.components.CameraParkingComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider
import vehicledetails.SuspendDispatchCoroutine

class VehicleDeleteViewModel(
    internal val vehicle: Vehicle?,
    internal val resourceProvider: ResourceProvider,
    private val dispatcher: CoroutineDispatcherHolder,
    internal val editVehicleComponent: EditVehicleComponentInterface,
    internal val cameraParkingComponent: CameraParkingComponent
): ViewModel() {
    internal val uiState = MutableStateFlow(
        VehicleDeleteUiState(
        isVehicleRemoved = false,
        shouldShowConfirmDialog = false,
        isErrorDialog = false,
        failedDialogMessage = "",
        isDialogLoading = false
    ))
    val uiStateFlow = uiState.asStateFlow()

    /** The remove button: asks for confirmation first. */
    fun onRemoveVehicleClicked() {
        uiState.update { it.copy(shouldShowConfirmDialog = true) }
    }

    /** The confirmation dialog's confirm button deletes the vehicle. */
    fun onRemovalConfirmed() {
        deleteVehicle()
    }

    /**
     * The dialog was dismissed: it closes, its error is cleared and the removal flag is reset, so
     * a later removal is reported again.
     */
    fun onDialogDismissed() {
        uiState.update {
            it.copy(
                isVehicleRemoved = false,
                shouldShowConfirmDialog = false,
                isErrorDialog = false,
                failedDialogMessage = ""
            )
        }
    }

    fun deleteVehicle() {
        // With no vehicle, any open dialog is closed and nothing is deleted; isVehicleRemoved
        // stays false.
        if (vehicle == null) {
            Logger2.e("[VehicleDeleteViewModel] Vehicle is null")
            uiState.update {
                it.copy(shouldShowConfirmDialog = false, isDialogLoading = false)
            }

            return
        }
        // Loading is set before the launch, so the UI shows progress before the request starts.
        uiState.update { it.copy(isDialogLoading = true) }
        // The request runs on the injected dispatcher and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(dispatcher) {
            // The delete body: deleteVehicle returns nothing and throws on failure; the body
            // clears the camera parking cache on success and shows the error dialog otherwise.
            SuspendDispatchCoroutine(this@VehicleDeleteViewModel, 2).invoke(this)
        }
    }
}
