package stations

import dk.brarono.evcharging.remote.entities.EVChargingStation

/** Told when the user picks a charging station, with the option of the screen it was picked on. */
interface StationSelectionHandler {
    fun onStationSelected(station: EVChargingStation, option: Boolean)
}
