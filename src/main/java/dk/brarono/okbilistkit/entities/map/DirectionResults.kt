/*
 * Decodes a JSON object whose required routes key holds Route entries.
 */
package dk.brarono.okbilistkit.entities.map

import kotlinx.serialization.Serializable

@Serializable
data class DirectionResults(
    val routes: List<Route>
)
