package vehicles

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.profile.vehicles.VehicleListViewModel
import vehicledetails.VehicleDetailsScreen

/**
 * The profile tab's page of one vehicle, found by its licence plate among the listed vehicles
 * (null while it is not among them). The removal sheet follows the list's flag and closing it
 * only hides it; a removed vehicle is handed to [onVehicleRemoved], and back leaves the page
 * through [onBack].
 */
@Composable
fun VehicleDetailsScreenRoute(
    vehicleLicensePlate: String,
    onVehicleRemoved: (Vehicle?) -> Unit,
    onBack: () -> Unit,
    viewModel: VehicleListViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val vehicle = uiState.vehicles.firstOrNull { it.registrationNumber == vehicleLicensePlate }
    BackHandler(onBack = onBack)
    VehicleDetailsScreen(
        vehicle = vehicle,
        showVehicleRemoval = uiState.showBottomSheet,
        onDialogDismissed = viewModel::dismissBottomSheet,
        onVehicleRemoved = onVehicleRemoved,
    )
}
