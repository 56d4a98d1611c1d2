package shape.dk.okbil.pages.multiplestations

import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * Told which charging location the user picked from a list of several.
 */
fun interface OnChargingLocationSelectedListener {
    fun onChargingLocationSelected(location: EVChargingLocation)

    /**
     * A tap on the marker at [index] of [locations] picks that location.
     */
    fun selectChargingLocation(locations: List<*>, index: Int) {
        onChargingLocationSelected(locations[index] as EVChargingLocation)
    }
}
