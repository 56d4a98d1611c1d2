/*
 * Models whether a station is selected on the map, carrying the selected station when it is.
 */
package shape.dk.okbil.pages.find.point_of_interest_card

import dk.brarono.okstationskit.entities.StationProtocol

sealed class OKStationMapSelectionState {
    data class selected(val station: StationProtocol) : OKStationMapSelectionState()

    object unselected : OKStationMapSelectionState()
}
