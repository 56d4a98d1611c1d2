/*
 * Models whether an EV charging marker is selected on the map, carrying the chosen marker item
 * when selected.
 */
package shape.dk.okbil.pages.find.point_of_interest_card

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

sealed class EVChargingLocationMapSelectionState {
    data class selected(val evMarkerItem: EVMarkerItem) : EVChargingLocationMapSelectionState()

    object unselected : EVChargingLocationMapSelectionState()
}
