/*
 * Keeps the assistance back stack as a list of routes in the SavedStateHandle under one key and
 * exposes it as a StateFlow that starts at Main. Screens push and pop through the two methods.
 * Coordinator events collected in viewModelScope do the same, or reset the list to Main.
 */
package app.assistance2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AssistanceViewModel(
    val coordinator: ChartCanvasDraw,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val key = "destinations"

    val destinations: StateFlow<List<AssistanceRoute>> = savedStateHandle.getStateFlow(
        key = key,
        initialValue = listOf(AssistanceRoute.Main)
    )

    init {
        viewModelScope.launch {
            // The coordinator's navigation events change the stack for as long as the view model
            // lives.
            coordinator.eventsReadOnly.collect { value ->
                when (value as AndroidAutoSettingsViewModel) {
                    is CameraStateInit -> pushDestination(AssistanceRoute.Faq)
                    ChartData -> popDestination()
                    // Reset the back stack to the main route
                    Bar -> savedStateHandle[key] = listOf(AssistanceRoute.Main)
                }
            }
        }
    }

    fun pushDestination(route: AssistanceRoute) {
        val currentDestination = destinations.value.toMutableList().lastOrNull()
        // Pushing the route already on top is ignored, so a double tap does not stack duplicates.
        if (currentDestination == route) {
            return
        }
        savedStateHandle[key] = destinations.value + listOf(route)
    }

    fun popDestination() {
        // On an empty list removeLastOrNull does nothing rather than throwing.
        savedStateHandle[key] = destinations.value.toMutableList().apply { removeLastOrNull() }
    }
}
