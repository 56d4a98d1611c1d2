/*
 * Supplies the content for each vehicle destination in the NavHost. Each lambda reads the current
 * VehicleListUiState. The details and edit screens take the vehicle id from their typed route and
 * look it up in that list, so an id missing from state yields null. Clicks go through the
 * navigation action helpers, which both update the view model and move the back stack.
 */
package dk.brarono.profile.vehicles

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import composables.editScreen
import lists.vehicleList
import vehicledetails.VehicleDetailsScreen

/**
 * Tapping a car selects it and opens its edit route.
 */
internal fun VehicleListViewModel.loadVehicleListContent(navController: NavHostController, uiState: State<VehicleListUiState>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    vehicleList(
        vehicles = uiState.value.vehicles,
        isLoading = uiState.value.isLoading,
        onCarClick = vehicleDeletionNavActions(navController),
        onClick = { VehicleRouteAction(this@loadVehicleListContent).invoke() },
    )
}

internal fun VehicleListViewModel.loadVehicleDetailsContent(navController: NavHostController, uiState: State<VehicleListUiState>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val vehicleId = backStackEntry.toRoute<VehicleDetailsRoute>().vehicleId
    val vehicle = uiState.value.vehicles.firstOrNull { it.id == vehicleId }

    VehicleDetailsScreen(
        vehicle = vehicle,
        showVehicleRemoval = uiState.value.showBottomSheet,
        onDialogDismissed = { dismissBottomSheet() },
        onVehicleRemoved = vehicleAddNavActions(navController)
    )
}

internal fun VehicleListViewModel.loadVehicleEditContent(navController: NavHostController, uiState: State<VehicleListUiState>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val vehicleId = backStackEntry.toRoute<VehicleEditRoute>().vehicleId
    val vehicle = uiState.value.vehicles.firstOrNull { it.id == vehicleId }

    LaunchedEffect(vehicle) {
        // Leave the edit screen when the vehicle is no longer available
        if (vehicle == null) {
            // This runs whenever the looked-up vehicle changes. If the id no longer matches any
            // vehicle, the stack returns to the list rather than showing an empty editor.
            navController.popBackStack(VehicleListRoute, inclusive = false)
        }
    }

    if (vehicle != null) {
        // The save callback adds the vehicle and pops to the list. The other callback runs
        // FlowLoopAction, then opens the details route for the same id.
        editScreen(vehicle, vehicleUpdateNavActions(navController), {
            // The vehicle's page holds its removal sheet, which opens with it.
            FlowLoopAction(this@loadVehicleEditContent, 0).invoke()
            navController.navigate(VehicleDetailsRoute(vehicle.id))
        })
    }
}
