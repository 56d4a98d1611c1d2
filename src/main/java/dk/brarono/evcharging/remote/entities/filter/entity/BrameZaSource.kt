/*
 * Turns a single roaming switch into a location-source request parameter, and adds nothing to
 * matching single connectors.
 */
package dk.brarono.evcharging.remote.entities.filter.entity

import dk.brarono.evcharging.shared.entities.EVConnector
import app.filter3.ConnectorFilter
import app.filter3.LocationSourceFilter
import app.filter3.RequestParameterSource
import kotlinx.serialization.Serializable
import app.evcharging.model.DefaultEVSources

@Serializable
data class BrameZaSource(
    val enableRoaming: Boolean
) : ConnectorFilter {
    /**
     * Returns false for every connector, so this filter acts only through requestParameterSource.
     */
    override fun matches(connector: EVConnector): Boolean = false

    /**
     * Recomputed on each read. For example, enableRoaming = true takes okAndRoamingSources, maps
     * each entry to its value and wraps that list in LocationSourceFilter.
     */
    override val requestParameterSource: RequestParameterSource
        get() {
            val locationSources = if (enableRoaming) {
                DefaultEVSources.okAndRoamingSources
            } else {
                DefaultEVSources.okSources
            }

            return LocationSourceFilter(locationSources.map { it.value })
        }
}
