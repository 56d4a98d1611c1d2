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
    // The trailing index tells VehicleRouteContent which screen to draw: 0 for the list, 1 for
    // details.
    builderInfo.composable<VehicleListRoute>(
        content = { VehicleRouteContent(viewModel, navController, uiState, 0) },
    )

    builderInfo.composable<VehicleDetailsRoute>(
        content = { VehicleRouteContent(viewModel, navController, uiState, 1) },
    )

    // The edit screen uses the other overload, with uiState first and no index.
    builderInfo.composable<VehicleEditRoute>(
        content = { VehicleRouteContent(uiState, navController, viewModel) },
    )
}
