package dk.brarono.profile.vehicles

import androidx.navigation.NavHostController
import dk.brarono.okdevicekit.entities.Vehicle

/**
 * Selects the vehicle before navigating, then opens the edit route for its id.
 */
internal fun VehicleListViewModel.vehicleDeletionNavActions(navController: NavHostController): (Vehicle) -> Unit = { vehicle ->
    selectVehicle(vehicle)
    navController.navigate(VehicleEditRoute(vehicle.id))
}

/**
 * Adds the vehicle before popping back; inclusive = false keeps the list route on the stack.
 */
internal fun VehicleListViewModel.vehicleUpdateNavActions(navController: NavHostController): (Vehicle) -> Unit = { vehicle ->
    addVehicle(vehicle)
    navController.popBackStack(VehicleListRoute, inclusive = false)
}

/**
 * Pops to the list first, then drops the removed vehicle from it; vehicle may be null here.
 */
internal fun VehicleListViewModel.vehicleAddNavActions(navController: NavHostController): (Vehicle?) -> Unit = { vehicle ->
    navController.popBackStack(VehicleListRoute, inclusive = false)
    removeVehicle(vehicle)
}
