/*
 * Holds a required status code and optional message; decoding without StatusCode fails.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Status(
    @SerialName("StatusMessage") val statusMessage: String? = null,
    @SerialName("StatusCode") val statusCode: Int
)
