package shape.dk.okbil.pages.multiplestations

import dk.brarono.okstationskit.entities.StationProtocol

/**
 * Told which OK station the user picked from a list of several.
 */
interface OnStationSelectedListener {
    fun onStationSelected(station: StationProtocol)
}
