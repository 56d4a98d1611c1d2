/*
 * Supplies the content of a navigation destination in the add-vehicle flow as a class rather than
 * a lambda. Type 0 shows the licence-plate search screen and any other value shows the
 * confirmation screen. Both screens use the same state and send their events to the same view
 * model.
 */
package dk.brarono.profile.vehicles.screens.create

import app.addvehicle.AddVehicleUiState
import app.addvehicle.AddVehicleViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

internal class CreateVehicleContentLambda(
    val state: AddVehicleUiState,
    val viewModel: AddVehicleViewModel,
    private val type: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Receives the composer and change flags that the navigation host passes to destination
     * content, and hands them on to body.
     */
    override fun invoke(
        animatedComposable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The Compose compiler makes the body's group and skipping again.
        val body: @Composable () -> Unit = {
            when (type) {
                // Search step
                0 -> SearchLicensePlateScreen(
                    state = state,
                    onSearchQueryChange = viewModel::onSearchQueryChanged,
                    onSearchedResult = viewModel::handleSearchButtonPressed
                )
                // Confirmation step
                else -> ConfirmSearchResultScreen(
                    state = state,
                    onConfirm = viewModel::registerVehicleButtonPressed
                )
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
