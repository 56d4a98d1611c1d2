/*
 * Declares the factory that yields one progress component per parking session. The end payment
 * data defaults to null, so callers without a finished payment can omit it.
 */
package torsaria.flowcomponents

import torsaria.definitions.PaymentTransactionData
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

/**
 * Create a parking progress component based on the given parameters.
 */
interface ParkingProgressCreatorProtocol {
    fun parkingProgressComponent(
        parkingTransaction: ParkingTransaction,
        paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
        endPaymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData? = null
    ): ParkingProgressComponentProtocol
}
