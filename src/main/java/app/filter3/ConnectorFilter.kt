package app.filter3

import dk.brarono.evcharging.shared.entities.EVConnector

/**
 * A search filter on charging connectors: it adds its part to the search request and tells which
 * connectors it removes from the results.
 */
interface ConnectorFilter {
    val requestParameterSource: RequestParameterSource

    /** True when this filter removes the connector. */
    fun matches(connector: EVConnector): Boolean
}
