/*
 * Builds the two composable slots of a vehicles scaffold from a VehicleListViewModel. One slot is
 * a body hosting a navigation graph of list, details and edit destinations, and the other is a
 * header row. Both lambdas read the same VehicleListUiState State, so they recompose together when
 * it changes. Forward navigation slides content in from the start edge, and back navigation slides
 * it from the end.
 */
package dk.brarono.profile.vehicles

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import vehicleinfo.VehicleScreenHeader

/**
 * The scaffold's inner padding goes on the NavHost. Because the list route is the start
 * destination, popping back to it clears every screen above.
 */
internal fun VehicleListViewModel.loadScaffoldContent(
    navController: NavHostController,
    uiState: State<VehicleListUiState>
): @Composable (innerPadding: PaddingValues) -> Unit = { innerPadding ->
    NavHost(
        modifier = Modifier.padding(innerPadding),
        navController = navController,
        startDestination = VehicleListRoute,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
        sizeTransform = null
    ) {
        composable<VehicleListRoute>(content = loadVehicleListContent(navController, uiState))
        composable<VehicleDetailsRoute>(content = loadVehicleDetailsContent(navController, uiState))
        composable<VehicleEditRoute>(content = loadVehicleEditContent(navController, uiState))
    }
}


/**
 * Back defers to the activity's dispatcher, so header and system back behave alike; the edit
 * action only calls resetHeaderLabel.
 */
internal fun VehicleListViewModel.loadCarInfoHeader(backDispatcher: OnBackPressedDispatcher, uiState: State<VehicleListUiState>): @Composable RowScope.() -> Unit = {
    VehicleScreenHeader(
        title = uiState.value.headerTitle,
        onBackPressed = { backDispatcher.onBackPressed() },
        onEditClick = { resetHeaderLabel() }
    )
}
