/*
 * A serializable cache of receipts, earlier transaction IDs and a refresh flag. Every field has a
 * default, so a stored payload that lacks a field still decodes.
 */
package dk.brarono.profile.payment

import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseOverviewsCacheData(
    @Serializable(with = ReceiptProtocolListSerializer::class)
    val receipts: List<ReceiptProtocol> = emptyList(),
    val previousTransactionIDs: List<String> = emptyList(),
    val shouldRefreshFlag: Boolean = false
)
