/*
 * Turns a chosen list of plug charging speeds into a search request DTO, passing only
 * chargingSpeeds.
 */
package app.filter3

import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed

class ChargingSpeedFilter(val chargingSpeeds: List<EVChargingPlugSpeed>) : RequestParameterSource {
    companion object {
        /**
         * A shared instance that lists every EVChargingPlugSpeed entry, in enum order.
         */
        val allChargingSpeeds = ChargingSpeedFilter(EVChargingPlugSpeed.entries)
    }

    override fun toRequestParameter(): SearchRequestParameterDTO {
        return SearchRequestParameterDTO(
            chargingSpeeds = chargingSpeeds
        )
    }
}
