/*
 * Wraps a list of location source strings as a RequestParameterSource whose DTO carries only
 * locationSources, passed on as given.
 */
package app.filter3

import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO

class LocationSourceFilter(
    val locationSources: List<String>,
) : RequestParameterSource {
    override fun toRequestParameter(): SearchRequestParameterDTO {
        return SearchRequestParameterDTO(
            locationSources = locationSources
        )
    }
}
