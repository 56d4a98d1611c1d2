/*
 * Selection state for EV map markers: either none is selected, or exactly one EVMarkerItem is.
 */
package shape.dk.okbil.pages.find.state_machines

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

sealed class EVMarkerItemSelectionState {
    object noEVChargingLocationSelected : EVMarkerItemSelectionState()
    data class selected(val evMarkerItem: EVMarkerItem) : EVMarkerItemSelectionState()
}
