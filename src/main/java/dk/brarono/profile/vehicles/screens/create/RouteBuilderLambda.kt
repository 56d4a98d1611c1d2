/*
 * Packs two unrelated callbacks into one Function1 chosen by kind. Kind 0 registers the
 * license-plate search and confirmation destinations on a NavGraphBuilder, wiring the shared UI
 * state and view model callbacks into both screens. Any other kind writes a string into a
 * semantics receiver's content description. Target, value and argument are cast to the types each
 * branch expects, so a kind that does not match its arguments throws ClassCastException.
 */
package dk.brarono.profile.vehicles.screens.create

import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.addvehicle.AddVehicleUiState
import app.addvehicle.AddVehicleViewModel

// Kind 0 builds the create-vehicle navigation graph, any other kind sets the semantics content description
class RouteBuilderLambda(val kind: Int, val target: Any, val value: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
            val state = target as AddVehicleUiState
            val viewModel = value as AddVehicleViewModel
            val builder = p1 as NavGraphBuilder

            // Both destinations capture the state instance given at construction, not a fresh
            // read.
            builder.composable<SearchLicensePlateRoute> {
                SearchLicensePlateScreen(
                    state = state,
                    onSearchQueryChange = viewModel::onSearchQueryChange,
                    onSearchedResult = viewModel::onLicensePlateSearchResult,
                )
            }

            builder.composable<ConfirmSearchResultRoute> {
                ConfirmSearchResultScreen(
                    state = state,
                    onConfirm = viewModel::registerVehicleButtonPressed,
                )
            }
            }
            else -> {
            val view: View = target as CreateVehicleScreenRoute
            val s = value as String
            val receiver = p1 as SemanticsPropertyReceiver

            receiver.contentDescription = s
            }
        }
        // Unit is returned from either branch to satisfy the Function1<Any?, Any?> signature.
        return Unit
    }
}
