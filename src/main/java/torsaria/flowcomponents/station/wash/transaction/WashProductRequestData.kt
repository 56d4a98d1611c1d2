/*
 * Groups station, car wash and display IDs with an optional TransactionError.
 */
package torsaria.flowcomponents.station.wash.transaction

import definitions.TransactionError

data class WashProductRequestData(
    val stationId: Int,
    val carWashId: Int,
    val displayId: Int,
    val transactionError: TransactionError?
)
