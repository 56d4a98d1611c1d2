/*
 * Declares the single suspending call that starts charging for a product under a given payment
 * authorization, returning either the transaction or a TransactionError.
 */
package torsaria.flowcomponents.ev2.start

import definitions.TransactionError
import dk.brarono.componentkit3.Result
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.paymentauthorization.PaymentAuthorization

interface ChargingStartComponent {
    suspend fun startCharging(
        paymentAuthorization: PaymentAuthorization,
        product: EVChargingProduct
    ): Result<EVChargingTransaction, TransactionError>
}
