/*
 * Holds a chosen minimum-connector value and turns it into a ConnectorTypeParameter request
 * source. matches returns false for every connector, so this filter only shapes the request.
 */
package dk.brarono.evcharging.remote.entities.filter.entity

import dk.brarono.evcharging.shared.entities.EVConnector
import app.filter3.ConnectorFilter
import app.filter3.ConnectorTypeParameter
import app.filter3.RequestParameterSource
import kotlinx.serialization.Serializable
import kotlin.random.Random

@Serializable
data class BrameZaMinimumConnectors(
    val selection: Int,
    val options: List<Int>,
) : ConnectorFilter {
    companion object {
        // Options are 0, 2, 4, ... (count values); the selection is one of them picked at random.
        fun random(count: Int = 5): BrameZaMinimumConnectors {
            val options = List(count) { it * 2 }
            // With count 5 the options are [0, 2, 4, 6, 8]; a count of 0 gives an empty list, on
            // which random throws NoSuchElementException.
            return BrameZaMinimumConnectors(
                options.random(Random),
                options
            )
        }
    }

    override val requestParameterSource: RequestParameterSource get() =
        ConnectorTypeParameter(selection)

    override fun matches(connector: EVConnector) = false
}
