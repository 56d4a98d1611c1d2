package dk.brarono.profile.vehicles

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute

/**
 * A null destination does not count as the list, so the selection is left as it is.
 */
fun VehicleListRouteEffect(
    route: NavDestination?,
    viewModel: VehicleListViewModel,
) {
    // Back on the vehicle list, no vehicle is selected any more.
    val isVehicleListDestination = route?.hasRoute<VehicleListRoute>() == true
    if (isVehicleListDestination) {
        viewModel.selectVehicle(vehicle = null)
    }
}
