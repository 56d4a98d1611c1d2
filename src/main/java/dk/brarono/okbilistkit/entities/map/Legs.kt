/*
 * Serializable leg holding its steps, with distance and duration reassignable after decoding.
 */
package dk.brarono.okbilistkit.entities.map

import dk.brarono.okbilistkit.entities.location.Distance
import kotlinx.serialization.Serializable

@Serializable
data class Legs(
  val steps: List<Steps>,
  var distance: Distance,
  var duration: Duration,
)
