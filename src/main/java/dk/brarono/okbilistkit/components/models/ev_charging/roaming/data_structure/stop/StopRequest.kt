/*
 * Serializable data class that wraps one charging token for a stop request.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.stop

import kotlinx.serialization.Serializable

@Serializable
data class StopRequest(
  val chargingToken: String
)
