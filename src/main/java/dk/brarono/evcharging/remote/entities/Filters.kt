/*
 * Serializable holder for a list of location source names.
 */
package dk.brarono.evcharging.remote.entities

import kotlinx.serialization.Serializable

@Serializable
data class Filters(
    val locationSources: List<String>
)
