package dk.brarono.profile.vehicles

import androidx.navigation.NavHostController
import dk.brarono.okbilistkit.components.pages.user.vehicles.VehiclesPage
import dk.brarono.okdevicekit.entities.Vehicle
import kotlinx.coroutines.flow.update

/**
 * Returns to the vehicle list when there is no vehicle to show.
 */
fun VehicleSyncEffect(vehicle: Vehicle?, navController: NavHostController) {
    if (vehicle == null) {
        // inclusive = false keeps the list entry on the stack and pops only what is above it.
        navController.popBackStack(
            route = VehicleListRoute,
            inclusive = false,
        )
    }
}

/**
 * Takes the vehicles of a loaded [VehiclesPage] into the list state and ends loading.
 */
fun VehicleListViewModel.applyVehiclesPage(page: VehiclesPage) {
    // update may rerun the lambda on concurrent changes; copy keeps every other field of the
    // state.
    _uiState.update { listState ->
        listState.copy(
            isLoading = false,
            vehicles = page.vehicles,
        )
    }
}

/**
 * Takes every vehicles page the page component publishes into the list state, for as long as the
 * calling coroutine runs (the latest page first).
 */
suspend fun observeVehiclesPage(viewModel: VehicleListViewModel) {
    viewModel.vehiclesPageComponent.vehiclePageSharedFlow.collect { page ->
        viewModel.applyVehiclesPage(page)
    }
}
