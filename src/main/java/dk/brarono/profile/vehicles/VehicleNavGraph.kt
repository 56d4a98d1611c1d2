package dk.brarono.profile.vehicles

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Registers the vehicle list, details and edit destinations.
 */
fun VehicleNavGraph(
    uiState: State<VehicleListUiState>,
    navController: NavHostController,
    viewModel: VehicleListViewModel,
    builderInfo: NavGraphBuilder,
) {
    // Each destination draws the view model's content for it (VehicleRouteContent.kt): the
    // list, the details and the edit screen.
    builderInfo.composable<VehicleListRoute>(
        content = viewModel.loadVehicleListContent(navController, uiState),
    )

    builderInfo.composable<VehicleDetailsRoute>(
        content = viewModel.loadVehicleDetailsContent(navController, uiState),
    )

    builderInfo.composable<VehicleEditRoute>(
        content = viewModel.loadVehicleEditContent(navController, uiState),
    )
}
