/*
 * Pairs a receipt's raw type with its JSON text, so decoding can choose the matching receipt
 * serializer.
 */
package dk.brarono.profile.payment

import kotlinx.serialization.Serializable

@Serializable
data class ReceiptEnvelope(
    val receiptType: Int,
    val payload: String
)
