/*
 * Builds the vehicle screens around an inner navigation controller and the view model's collected
 * ui state. One effect starts collecting vehicles pages into that state, and another runs on every
 * destination change to clear the selection when the list is shown again. The scaffold's top bar
 * gets the back dispatcher and state, and its body is whatever the view model's
 * loadScaffoldContent returns for this controller, applied to the scaffold padding.
 */
package dk.brarono.profile.vehicles

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import dk.brarono.common.designsystem.theme.OKTheme
import routing.currentRoute
import app.compose5.OkSnackbarHostLayout

@Composable
fun CarsScreen(
    modifier: Modifier = Modifier,
    viewModel: VehicleListViewModel = hiltViewModel(),
) {
    val innerNavController = rememberNavController()
    val currentRoute = innerNavController.currentRoute()
    // Null when no back-dispatcher owner is provided, and passed on to the top bar as it is.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val viewModelState = viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, so it starts once per composition and suspends in the collection until the
    // screen leaves composition, which cancels it.
    LaunchedEffect(Unit) {
        observeVehiclesPage(viewModel)
    }

    // Restarts on each destination change, so returning to the list resets the header title and
    // drops the selected vehicle.
    LaunchedEffect(currentRoute) {
        VehicleListRouteEffect(currentRoute, viewModel)
    }
    val scheme = OKTheme.colors.uiColors
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                CarsTopBarContent(onBackPressedDispatcher, viewModel, viewModelState)
            },
            containerColor = scheme.background,
        ) { paddingValues ->
            viewModel.loadScaffoldContent(
                navController = innerNavController,
                uiState = viewModelState,
            )(paddingValues)
        }
        // Placed after the Scaffold in the Box, so snackbars draw above the scaffold content.
        OkSnackbarHostLayout()
    }
}
