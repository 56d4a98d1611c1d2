package app.filter3

import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.shared.entities.EVPlug

class PlugTypeFilter(val connectorTypes: List<EVPlug>) : RequestParameterSource {
    companion object {
        /**
         * Default filter that selects every EVPlug entry.
         */
        val allPlugTypes = PlugTypeFilter(EVPlug.entries)
    }

    /**
     * Plugs go into the DTO as enum values; an empty list yields an empty connectorTypes list.
     */
    override fun toRequestParameter(): SearchRequestParameterDTO {
        return SearchRequestParameterDTO(
            connectorTypes = connectorTypes
        )
    }
}
