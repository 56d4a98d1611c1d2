/*
 * Values that each poll needs to request one wash's status.
 */
package torsaria.flowcomponents.station.wash

data class WashStatusTransactionIdentifier(
    val stationID: Int,
    val carwashId: Int,
    val transactionID: Int,
    val paymentMethodToken: String,
)
