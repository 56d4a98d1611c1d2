/*
 * Serializable route pairing its legs with an overview polyline stored under the serialized key
 * overview_polyline.
 */
package dk.brarono.okbilistkit.entities.map

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Route(
  @SerialName("overview_polyline") val overviewPolyLine: OverviewPolyLine,
  val legs: List<Legs>,
)
