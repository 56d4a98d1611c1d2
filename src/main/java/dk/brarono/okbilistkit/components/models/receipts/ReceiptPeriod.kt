/*
 * One month label with the receipts receiptPeriods grouped under it, kept in their sorted order.
 */
package dk.brarono.okbilistkit.components.models.receipts

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol

@StabilityInferred(parameters = 0)
class ReceiptPeriod(val periodName: String, val receipts: List<ReceiptProtocol>)
