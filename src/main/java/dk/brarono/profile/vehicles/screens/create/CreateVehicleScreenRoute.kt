/*
 * Hosts a two-step add-vehicle flow inside an Android view: a license-plate search screen followed
 * by a confirmation screen, both fed by one AddVehicleViewModel's UI state. A top icon button
 * forwards presses to the activity's back dispatcher and shows a close icon on the search step and
 * an arrow otherwise. The search screen does not navigate itself; a keyed effect pushes the
 * confirmation screen when the state gains a VehicleSearchResult. Screens slide horizontally over
 * 500 ms, with direction picked by whether the confirmation screen is the target.
 */
package dk.brarono.profile.vehicles.screens.create

import app.addvehicle.AddVehicleViewModel
import android.content.Context
import android.util.AttributeSet
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import composeview.ViewModelComposeView
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult
import routing.currentRoute
import app.ui.common.VSpacer

class CreateVehicleScreenRoute @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewModelComposeView(context, attrs, 0) {

    @Composable
    override fun Content() {
        // If the view model is missing or is not an AddVehicleViewModel, Content returns before
        // composing anything and the view stays empty.
        val viewModel = getViewModel() as? AddVehicleViewModel ?: return
        val backString = stringResource(R.string.back)
        // Collected with lifecycle awareness, so values are gathered only while the owner is at
        // least started; each new value recomposes both screens and re-evaluates the navigation
        // effect key.
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        // Remembered across recompositions, so the back stack survives every state update.
        val navController = rememberNavController()
        val currentRoute = navController.currentRoute()
        val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        // Null when no dispatcher owner is in the composition; the back button then does nothing.
        val onBack = dispatcherOwner?.onBackPressedDispatcher

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            IconButton(
                onClick = { onBack?.onBackPressed() },
                modifier = Modifier.semantics(mergeDescendants = true) {
                    contentDescription = backString
                },
            ) {
                // While the controller reports no destination, currentRoute is null and the arrow
                // is shown; on the search start step the close icon is used instead.
                val icon = when {
                    currentRoute?.hasRoute<SearchLicensePlateRoute>() == true -> painterResource(R.drawable.androidx_close_exit_cancel_24px)
                    else -> painterResource(R.drawable.androidx_arrow_back_24px)
                }
                // Keyed on the chosen painter, so the icon animates only when a route change
                // actually swaps it.
                AnimatedContent(icon) {
                    Icon(it, contentDescription = stringResource(R.string.back))
                }
            }
            VSpacer(32.dp)
            // weight(1f) gives the graph all height left under the back button and the 32 dp
            // spacer.
            NavHost(
                navController = navController,
                startDestination = SearchLicensePlateRoute,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                enterTransition = {
                    when {
                        // Navigating to the confirmation screen slides it in toward the start
                        // edge; the only other target, the search screen, slides in toward the
                        // end. Every transition here is a 500 ms tween.
                        targetState.destination.hasRoute<ConfirmSearchResultRoute>() -> slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(500),
                        )
                        else -> slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.End,
                            animationSpec = tween(500),
                        )
                    }
                },
                exitTransition = {
                    when {
                        // Outgoing content slides toward the start edge in both branches,
                        // whichever screen is the target.
                        targetState.destination.hasRoute<ConfirmSearchResultRoute>() -> slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(500),
                        )
                        else -> slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(500),
                        )
                    }
                },
                popEnterTransition = {
                    when {
                        // The pop enter transition uses the reverse directions of the enter
                        // transition for the same target.
                        targetState.destination.hasRoute<ConfirmSearchResultRoute>() -> slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.End,
                            animationSpec = tween(500),
                        )
                        else -> slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(500),
                        )
                    }
                },
                popExitTransition = {
                    when {
                        // When popping back to the search screen, the confirmation screen leaves
                        // toward the end edge.
                        targetState.destination.hasRoute<ConfirmSearchResultRoute>() -> slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(500),
                        )
                        else -> slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.End,
                            animationSpec = tween(500),
                        )
                    }
                },
            ) {
                // Both screens read the same state and send their actions to the same view model.
                composable<SearchLicensePlateRoute> {
                    // It gets no navigation callback; moving on is left to the effect below once a
                    // result shows up in state.
                    SearchLicensePlateScreen(
                        state = state,
                        onSearchQueryChange = viewModel::onSearchQueryChange,
                        onSearchedResult = viewModel::onLicensePlateSearchResult,
                    )
                }

                composable<ConfirmSearchResultRoute> {
                    // Confirming calls registerVehicleButtonPressed on the same view model the
                    // search screen uses.
                    ConfirmSearchResultScreen(
                        state = state,
                        onConfirm = viewModel::registerVehicleButtonPressed,
                    )
                }
            }
        }

        BackHandler(
            enabled = false, onBack = {
                when {
                    currentRoute?.hasRoute<ConfirmSearchResultRoute>() == true -> navController.popBackStack()
                    else -> Unit
                }
            },
        )
        val lastKnownResult = state.vehicleSearchResult
        // The effect reruns only when the result value changes: a new VehicleSearchResult pushes
        // the confirmation screen, while null or any other value leaves the current screen alone,
        // so clearing the result does not navigate back.
        LaunchedEffect(lastKnownResult) {
            when (lastKnownResult) {
                is VehicleSearchResult -> {
                    navController.navigate(ConfirmSearchResultRoute)
                }

                else -> {
                    // Do nothing.
                }
            }
        }
    }
}
