/*
 * Restarts the wash flow after an error by passing the possibly null transaction error to
 * beginWashFlow.
 */
package torsaria.flowcomponents.station.wash.transaction.legacy

import definitions.TransactionError

internal suspend fun LegacyWashTransactionComponent.beginWashFlowAfterError(transactionError: TransactionError?) {
    beginWashFlow(transactionError)
}
