package dk.brarono.evcharging.home.model.home_charging_station

import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * The home charger's station lookups and reset, as the station repository offers them.
 */
interface StationsRepositoryContract {

    /** The cached station whose location id is [id], or null. */
    fun findStationById(id: EVIdentifier): RennoFenStation?

    /** The cached station that holds the charger [chargerId], or null. */
    fun findStationByChargerId(chargerId: EVIdentifier): RennoFenStation?

    /** Clears the known stations and their connector statuses. */
    suspend fun setStationOn()
}
