/*
 * Holds one flag, read from the JSON key showEl into showEV.
 */
package dk.brarono.evcharging.remote.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EVChargingFeatureShowEV(
    @SerialName("showEl") val showEV: Boolean,
)
