/*
 * Serializable wrapper holding overview polyline points as one mutable string.
 */
package dk.brarono.okbilistkit.entities.map

import kotlinx.serialization.Serializable

@Serializable
data class OverviewPolyLine(var points: String)
