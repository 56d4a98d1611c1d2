package shape.dk.okbil.pages.multipleevstations

import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * Implementations show the locations so the user picks one charging location.
 */
interface MultipleEVStationSelectionComponentProtocol {

    /**
     * Handles the provided [evChargingLocations] as a result wanting to show them in a popup required by the user to select a charging location.
     */
    fun handle(evChargingLocations: List<EVChargingLocation>)
}
