/*
 * Decodes a response whose Message list arrives under the JSON key inappMessages and exposes it as
 * messages.
 */
package dk.brarono.okbilistkit.components.models.messages.network.v2

import dk.brarono.okbilistkit.entities.messages.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessagesListResponse(
    @SerialName("inappMessages")
    val messages: List<Message>
)
