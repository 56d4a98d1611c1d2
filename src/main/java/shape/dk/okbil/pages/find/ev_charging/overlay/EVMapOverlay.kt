/*
 * Draws the EV-charging overlay on the map as a column holding an animated availability toggle,
 * the EV search button and a loading or error indicator. The whole column appears only while the
 * map state delegate enables EV loading and availability views. Each part reads state from a child
 * view model of MapViewModel. Those child view models are force-unwrapped, so they must be set
 * before the overlay is shown. Pressing the search button either resets a loaded search or opens
 * the search sheet.
 */
package shape.dk.okbil.pages.find.ev_charging.overlay

import app.action.EventDispatcher
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composables2.EVSearchMapButton
import dk.brarono.evcharging.search.EVSearchButtonMode
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.update
import observables.observeAsState
import app.common.ChargerLoaded as Success
import app.common.LoadingState2 as Loading
import common.SearchOpened
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.AvailabilityToggle
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.LoadingState
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoading

@Composable
fun EVMapOverlay(
  viewModel: MapViewModel,
  modifier: Modifier = Modifier,
) {
  val enableEVLoadingAndAvailabilityViews by viewModel.mapStateDelegate.enableEVLoadingAndAvailabilityViews.observeAsState()
  val isVisible = enableEVLoadingAndAvailabilityViews

  AnimatedVisibility(
    visible = isVisible,
    modifier = modifier,
    enter = fadeIn() + slideInVertically(),
    exit = fadeOut() + slideOutVertically()
  ) {
    Column(
      modifier = Modifier.padding(start = 12.dp, end = 8.dp, bottom = 8.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Lifecycle-aware collection stops updates while the host lifecycle is below started.
      val availabilityToggleState by viewModel.availabilityToggleViewModel!!.state.collectAsStateWithLifecycle()
      val isAvailabilityToggleVisible = availabilityToggleState.isVisible
      AnimatedVisibility(isAvailabilityToggleVisible, enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
        Column {
          Spacer(modifier = Modifier.height(12.dp))
          val isToggleOn = availabilityToggleState.isToggleOn
          val toggleItems = availabilityToggleState.toggleItems
          val availabilityToggleViewModel = viewModel.availabilityToggleViewModel!!
          // Passes visible as true because the surrounding AnimatedVisibility already shows and
          // hides the toggle.
          AvailabilityToggle(
            visible = true,
            toggleOn = isToggleOn,
            availabilityToggleItems = toggleItems,
            onTogglePressed = availabilityToggleViewModel::onTogglePressed,
          )
        }
      }
      // Adds a 48dp gap only while the toggle is visible, which animates the search button
      // downward when the toggle appears.
      AnimatedContent(
        targetState = availabilityToggleState.isVisible,
      ) { isVisible ->
        if (isVisible) {
          Spacer(modifier = Modifier.height(48.dp))
        }
      }
      // EV Charging button
      val evSearchUiState by viewModel.evSearchViewModel!!.uiStateFlow.collectAsStateWithLifecycle()
      val evButtonMode = evSearchUiState.buttonMode
      val evSearchViewModel = viewModel.evSearchViewModel!!
      EVSearchMapButton(
        mode = evButtonMode,
        onPress = {
          val state = evSearchViewModel.uiState.value
          if (state.buttonMode == EVSearchButtonMode.Loaded) {
            // In Loaded mode a press clears the result: any pending lookup is cancelled before the
            // state is reset.
            evSearchViewModel.pendingLookup?.cancel()
            val currentMode = evSearchViewModel.uiState.value.buttonMode
            evSearchViewModel.uiState.update {
              // Mode becomes Idle unless it is Hidden, and the pending selection and bounds entry
              // are dropped.
              it.copy(
                buttonMode = if (currentMode == EVSearchButtonMode.Hidden) EVSearchButtonMode.Hidden else EVSearchButtonMode.Idle,
                isPendingSelection = false,
                pendingBoundsEntry = null,
                entries = it.entries.takeIf { entries -> entries is Success<*> } ?: Loading()
              )
            }
            // The search session is cleared only after the UI state has been reset.
            evSearchViewModel.searchSession?.clearSearch()
          } else {
            // In any other mode, the press opens the sheet with entries marked as loading for a
            // newly opened search.
            evSearchViewModel.uiState.update {
              it.copy(isSheetVisible = true, entries = Loading(SearchOpened))
            }
            // Search history loads only for an empty or whitespace query, so a typed query keeps
            // its current entries.
            if (evSearchViewModel.uiState.value.query.isBlank()) {
              evSearchViewModel.clearAndLoadHistory()
            }
            // Records the address search screen for analytics each time the sheet is opened this
            // way.
            EventDispatcher.showScreen(AnalyticsTracker.Screen.EVSearchAddress)
          }
        }
      )
      Spacer(modifier = Modifier.height(8.dp))
      // Loading state for locations and clusters
      val loadingState by viewModel.searchLocationsAndClustersLoadingViewModel!!.loadingState.collectAsStateWithLifecycle()
      SearchLocationsAndClustersLoading(
        isLoading = loadingState.showLoading,
        isExtendedLoading = loadingState.showExtendedLoading,
        hasError = loadingState.showError,
        errorCode = (loadingState as? LoadingState.Error)?.errorCode ?: ""
      )
    }
  }
}
