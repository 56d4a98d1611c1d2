package app.filter3

import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO

/**
 * One filter's share of a location search request. BrameZaComponent joins the parameters of all
 * filters into the request it sends.
 */
interface RequestParameterSource {
    fun toRequestParameter(): SearchRequestParameterDTO
}
