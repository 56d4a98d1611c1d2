/*
 * Builds composable contents for two entries; each lambda ignores its ParcelableNavKey argument,
 * reads the typed key captured at creation and wires screen callbacks to bound references on the
 * shared NavigationViewModel.
 */
package app.evcharging.navigation

import androidx.compose.runtime.Composable
import app.compose9.BrareRixScreenWrapper
import vehicles.VehicleDetailsScreenRoute

internal fun vehicleDetailsEntry(
    key: VehicleDetail,
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    VehicleDetailsScreenRoute(
        key.vehicleLicensePlate,
        navigator::navigateToPendingRequest,
        navigator::navigateBackFromDialog,
    )
}

internal fun brareRixEntry(
    key: BrareRix,
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    BrareRixScreenWrapper.brareRixScreen(
        key.identifier,
        navigator::navigateBackFromBrareRix,
    )
}
