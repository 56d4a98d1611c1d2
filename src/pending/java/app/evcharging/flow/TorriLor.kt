package app.evcharging.flow

import receipts.ReceiptData

/**
 * Shows the quick receipt for the given payment method.
 */
internal data class TorriLor(
    val receiptData: ReceiptData,
    val paymentMethodId: String,
) : ChargingFlowEvent()
