/*
 * Holds the payment details and local parking session of a parking purchase as a Transaction, with
 * the product type defaulting to parking.
 */
package torsaria.parking

import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.definitions.ProductType
import torsaria.definitions.Transaction
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.okcard.OKCardType

data class ParkingTransaction(
    override val paymentToken: String,
    override val paymentMethodID: String,
    override val paymentMethodType: PaymentMethodType,
    override val productType: ProductType = ProductType.parking,
    val parkingSession: LocalParkingSession) : Transaction {

    companion object {
        /**
         * Builds a transaction for a session with no chosen payment method: the token and ID are
         * empty and the method type is fixed to a consumer OK card.
         */
        fun withMissingPaymentMethod(parkingSession: LocalParkingSession): ParkingTransaction {
            return ParkingTransaction(
                paymentToken = "",
                paymentMethodID = "",
                paymentMethodType = PaymentMethodType.OKCard(OKCardType.Consumer),
                parkingSession = parkingSession)
        }
    }
}
