/*
 * Pairs a receipt with its parsed date and month label so that receiptPeriods can group receipts
 * by the label.
 */
package dk.brarono.okbilistkit.components.models.receipts

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import java.util.Date

@StabilityInferred(parameters = 0)
class WrappedReceipt(val periodName: String, val date: Date, val receipt: ReceiptProtocol)
