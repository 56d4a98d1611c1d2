/*
 * Serializable latitude and longitude pair that marks where a route step begins or ends.
 */
package dk.brarono.okbilistkit.entities.map

import kotlinx.serialization.Serializable

@Serializable
data class StepLocation(val lat: Double, val lng: Double)
