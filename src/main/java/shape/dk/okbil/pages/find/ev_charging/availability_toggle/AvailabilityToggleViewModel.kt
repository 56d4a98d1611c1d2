/*
 * Keeps the availability toggle's state in a StateFlow and links it to the location filter's
 * setting for hiding unavailable stations. Presses flip that setting. Zoom updates show the toggle
 * only at the furthestIn level when the feature flag is enabled. Leaving that level while hiding
 * is on resets both the filter and the state.
 */
package shape.dk.okbil.pages.find.ev_charging.availability_toggle

import androidx.lifecycle.ViewModel

import app.bindings.DebugFeatureFlags

import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent
import dk.brarono.okbilistkit.entities.map.MapZoomLevel

import app.logging2.e_2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AvailabilityToggleViewModel(
    private val filterLocationsComponent: EVChargingFilterLocationsComponent,
    private val roamingAvailabilityComponent: DebugFeatureFlags,
) : ViewModel() {
    private val _state = MutableStateFlow(AvailabilityToggleState.default)
    val state = _state.asStateFlow()

    /**
     * The filter stops hiding unavailable stations, and the state returns to hidden and off.
     */
    private fun onAvailabilityToggleDismiss() {
        filterLocationsComponent.hideUnavailableStations(false)
        _state.value = AvailabilityToggleState.default
    }

    /**
     * On puts Title first, off puts ToggleStatus first. Any update through here makes the toggle
     * visible, whatever the zoom level.
     */
    private fun updateStatus(isOn: Boolean) {
        val items = if (isOn) listOf(
            AvailabilityToggleViewItem.Title,
            AvailabilityToggleViewItem.ToggleStatus
        ) else listOf(
            AvailabilityToggleViewItem.ToggleStatus,
            AvailabilityToggleViewItem.Title
        )
        _state.value = AvailabilityToggleState(
            isVisible = true,
            isToggleOn = isOn,
            toggleItems = items
        )
    }

    /**
     * The new value is the opposite of the current state. The filter is updated before the state,
     * so both hold the same value afterwards.
     */
    fun onTogglePressed() {
        val isOn = !state.value.isToggleOn
        filterLocationsComponent.hideUnavailableStations(isOn)
        updateStatus(isOn)
    }

    // We show the toggle ONLY when at the furthest zoom level
    fun onZoomLevelUpdate(mapZoomLevel: MapZoomLevel) {
        e_2.a.k("[FILTER-LOCATIONS] zoom level is updated to $mapZoomLevel")
        // isToggleOn comes from the filter component, not from the previous state, while the item
        // order is kept from the previous state.
        _state.value = AvailabilityToggleState(
            isVisible = (mapZoomLevel == MapZoomLevel.furthestIn) && roamingAvailabilityComponent.isEnabled(),
            isToggleOn = filterLocationsComponent.hideUnavailableStations,
            toggleItems = state.value.toggleItems,
        )

        // This reads the state just written. For example, zooming out from furthestIn while hiding
        // is on makes isToggleOn true here, so the filter is reset to show all stations and the
        // state to default.
        if (mapZoomLevel != MapZoomLevel.furthestIn && state.value.isToggleOn) {
            e_2.a.k("[FILTER-LOCATIONS] onAvailabilityToggleDismiss triggered")
            onAvailabilityToggleDismiss()
        }
    }
}
