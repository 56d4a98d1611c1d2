/*
 * Declares the suspending entry point that runs a whole charging transaction from a
 * ChargingTransactionInput, yielding the transaction or an EVChargingTransactionError.
 */
package torsaria.flowcomponents.ev2.transaction

import dk.brarono.componentkit3.Result
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionError

interface ChargingTransactionComponent {
    suspend fun startChargingTransaction(input: ChargingTransactionInput): Result<EVChargingTransaction, EVChargingTransactionError>
}
