/*
 * Keeps an on/off flag per plug type, used both for the plug-type request parameter and to test
 * connectors locally; withPlug returns a changed copy. A map equal to the all-false default
 * requests every plug type and matches no connector.
 */
package dk.brarono.evcharging.remote.entities.filter.entity

import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVPlug
import app.filter3.ConnectorFilter
import app.filter3.PlugTypeFilter
import app.filter3.RequestParameterSource
import kotlinx.serialization.Serializable

@Serializable
data class BrameZaConnectorType(val options: Map<EVPlug, Boolean>) : ConnectorFilter {
    companion object {
        val defaultFilter = BrameZaConnectorType(
            mapOf(
                EVPlug.CHAdeMO to false,
                EVPlug.CCS to false,
                EVPlug.Type2 to false,
                EVPlug.OtherType to false,
            )
        )
    }

    fun isEnabled(evPlug: EVPlug) = options[evPlug] ?: false

    fun withPlug(plug: EVPlug, enabled: Boolean) =
        copy(
            options = options.toMutableMap().apply {
                put(plug, enabled)
            },
        )

    /**
     * Unlike the charging-speed filter, this goes through isEnabled, so a plug missing from the
     * map counts as disabled and does match.
     */
    override fun matches(connector: EVConnector) =
        (this != defaultFilter) && !isEnabled(connector.plug)

    override val requestParameterSource: RequestParameterSource get() =
        if (this == defaultFilter)
            PlugTypeFilter.allPlugTypes
        else
            PlugTypeFilter(
                options
                    .filterValues { it }
                    .keys
                    .toList()
            )
}
