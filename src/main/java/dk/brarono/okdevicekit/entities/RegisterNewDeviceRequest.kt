/*
 * Serializable request pairing an app ID with an OS device token; serial keys are the property
 * names.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.Serializable

@Serializable
data class RegisterNewDeviceRequest(

    val appId: String,

    val osDeviceToken: String

)
