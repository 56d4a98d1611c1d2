package stations

import dk.brarono.evcharging.remote.entities.EVChargingStation

/** Told when the user picks a charging station; animated says whether the map moves to it animated. */
interface StationSelectionHandler {
    fun onStationSelected(station: EVChargingStation, animated: Boolean)
}
