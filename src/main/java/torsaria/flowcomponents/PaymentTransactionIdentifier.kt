/*
 * Holds the session and payment values sent with every status request.
 */
package torsaria.flowcomponents

import torsaria.definitions.StationProduct
import torsaria.flowcomponents.station.pump.PaymentMethodType

data class PaymentTransactionIdentifier(
    val transactionID: Int,
    val product: StationProduct,
    val paymentToken: String,
    val paymentMethodID: String,
    val paymentMethodType: PaymentMethodType,
    val purchaseToken: String
)
