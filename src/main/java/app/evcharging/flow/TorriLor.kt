package app.evcharging.flow

import app.bindingadapters.ReceiptState

/**
 * Shows the quick receipt for the given payment method.
 */
internal data class TorriLor(
    val receiptData: ReceiptState,
    val paymentMethodId: String,
) : ChargingFlowEvent()
