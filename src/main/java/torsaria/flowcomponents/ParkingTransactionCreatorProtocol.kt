/*
 * Declares the two ways to get a parking transaction component: starting a new transaction for a
 * product, or resuming an existing ParkingTransaction. Both need a payment authorization component
 * and return the same protocol type.
 */
package torsaria.flowcomponents

import torsaria.definitions.PaymentTransactionData.ParkingPaymentTransactionData
import torsaria.flowcomponents.parking.confirm.ParkingConfirmedFeedbackHandler
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

interface ParkingTransactionCreatorProtocol {

    /**
     * Callers may omit endPaymentTransactionData, and it then defaults to null.
     */
    fun parkingTransactionComponent(
        transactionID: String,
        product: ParkingProduct,
        paymentAuthorization: PaymentAuthorizationComponentInterface,
        parkingConfirmedFeedbackHandler: ParkingConfirmedFeedbackHandler,
        endPaymentTransactionData: ParkingPaymentTransactionData? = null
    ): ParkingTransactionComponentProtocol

    /**
     * Only the transaction and payment authorization vary per call; everything else must come from
     * the implementing creator.
     */
    fun parkingTransactionResumeComponent(
        transaction: ParkingTransaction,
        paymentAuthorization: PaymentAuthorizationComponentInterface
    ): ParkingTransactionComponentProtocol
}
