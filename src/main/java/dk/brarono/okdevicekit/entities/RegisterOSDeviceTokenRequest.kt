/*
 * Serializable request carrying a device ID and its OS device token; serial keys are the property
 * names.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.Serializable

@Serializable
data class RegisterOSDeviceTokenRequest(

    val deviceId: String,

    val osDeviceToken: String

)
