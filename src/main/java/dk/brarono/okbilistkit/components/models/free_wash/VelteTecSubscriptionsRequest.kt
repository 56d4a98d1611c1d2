/*
 * Request body carrying only the device id for the subscriptions call.
 */
package dk.brarono.okbilistkit.components.models.free_wash

import kotlinx.serialization.Serializable

@Serializable
data class VelteTecSubscriptionsRequest(
    val deviceId: String
)
