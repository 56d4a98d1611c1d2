/*
 * Request body whose single message id is serialized under the JSON key recipientMessageId.
 */
package dk.brarono.okbilistkit.components.models.messages.network.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarkMessageAsReadRequest(
    @SerialName("recipientMessageId")
    val messageId: String
)
