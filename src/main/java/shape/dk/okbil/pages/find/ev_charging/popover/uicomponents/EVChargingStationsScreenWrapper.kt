/*
 * Two composables draw a charging-station popover by watching a view model's view state and
 * cross-fading between three looks: a centred black spinner while loading, the station details
 * screen once content is ready, and a classic Android ErrorView hosted through AndroidView on
 * error. The EV and roaming variants differ only in their view model type, content screen and
 * error-view factory. Each factory function builds the ErrorView, fills its title and button text
 * from the view model, and sends the button click back to that view model.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.uicomponents

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import observables.observeFieldAsState
import dk.brarono.common.ui.layouts.ui.ErrorView
import app.bindingadapters.setButtonTextRes
import app.bindingadapters.setTitleRes
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.RoamingChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsScreen
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.RoamingEVChargingStationsScreen

@Composable
fun EVChargingStationsScreenWrapper(
    viewModel: EVChargingStationViewModel,
    modifier: Modifier = Modifier
) {
    // The Crossfade below is keyed on this value, so each change of it animates from the old
    // branch to the new one.
    val viewState by viewModel.viewState.observeFieldAsState()

    // During the fade Crossfade draws both the outgoing and incoming states, so the branches read
    // the lambda's state and not viewState. The white background sits behind both layers.
    Crossfade(
        targetState = viewState,
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) { state ->
        when (state) {
            EVChargingStationViewModel.ViewState.LOADING -> {
                // Padding is left, right and bottom only, so the spinner is centred slightly above
                // the middle of the popover.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color.Black)
                }
            }

            EVChargingStationViewModel.ViewState.CONTENT -> {
                EVChargingStationsScreen(vm = viewModel)
            }

            EVChargingStationViewModel.ViewState.ERROR -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // AndroidView runs its factory only when this branch enters the composition
                    // and no update block is given. The error title and button text are therefore
                    // read once, and later changes to them are not shown until the error state is
                    // entered again.
                    AndroidView(
                        factory = { context -> createEVErrorView(viewModel, context) },
                        modifier = Modifier
                            .padding(bottom = 50.dp)
                    )
                }
            }

            // A null state, seen before the view model has set one, draws nothing but the white
            // background.
            null -> {}
        }
    }
}
/**
 * Mirrors EVChargingStationsScreenWrapper for roaming stations, so a change to the shared layout,
 * padding or spinner has to be made in both.
 */
@Composable
fun RoamingChargingStationsScreenWrapper(
    viewModel: RoamingChargingStationViewModel,
    modifier: Modifier = Modifier
) {
    val viewState by viewModel.viewState.observeFieldAsState()

    Crossfade(
        targetState = viewState,
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) { state ->
        when (state) {
            RoamingChargingStationViewModel.ViewState.LOADING -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color.Black)
                }
            }

            RoamingChargingStationViewModel.ViewState.CONTENT -> {
                RoamingEVChargingStationsScreen(vm = viewModel)
            }

            RoamingChargingStationViewModel.ViewState.ERROR -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    AndroidView(
                        factory = { context -> createRoamingErrorView(viewModel, context) },
                        modifier = Modifier
                            .padding(bottom = 50.dp)
                    )
                }
            }

            null -> {}
        }
    }
}

/** The error view of the EV station popover, with the view model's title and button text. */
fun createEVErrorView(viewModel: EVChargingStationViewModel, context: Context): ErrorView =
    ErrorView(context).also { error ->
        error.initViews()
        setTitleRes(error, viewModel.errorTitle)
        setButtonTextRes(error, viewModel.errorButtonText)
        error.setOnButtonClicked {
            // The EV view model is always handed null here, not the click callback's argument.
            viewModel.onErrorButtonClicked(null)
        }
    }

/** The error view of the roaming station popover, with the view model's title and button text. */
fun createRoamingErrorView(viewModel: RoamingChargingStationViewModel, context: Context): ErrorView =
    ErrorView(context).also { error ->
        error.initViews()
        setTitleRes(error, viewModel.errorTitle)
        setButtonTextRes(error, viewModel.errorButtonText)
        error.setOnButtonClicked {
            // The roaming handler passes on whatever argument the ErrorView's click callback
            // supplies.
            viewModel.onErrorButtonClicked(it)
        }
    }
