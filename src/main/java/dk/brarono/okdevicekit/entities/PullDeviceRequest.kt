/*
 * Request body that carries one device ID; kotlinx serializes the field even though it is private.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.Serializable

@Serializable
class PullDeviceRequest(
    private val deviceId: String,
)
