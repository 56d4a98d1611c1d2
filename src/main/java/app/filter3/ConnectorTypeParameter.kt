package app.filter3

import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO

/**
 * The minimum-connectors slider's part of the request: the selected count as the minimum number
 * of charging points.
 */
class ConnectorTypeParameter(val minimumChargingPoints: Int) : RequestParameterSource {
    override fun toRequestParameter(): SearchRequestParameterDTO {
        return SearchRequestParameterDTO(
            minimumChargingPoints = minimumChargingPoints
        )
    }
}
