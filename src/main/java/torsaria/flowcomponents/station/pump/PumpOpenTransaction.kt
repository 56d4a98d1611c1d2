/*
 * Outcome of an opened pump: either completed with a PaymentTransaction, or completed without one
 * as a stateless singleton.
 */
package torsaria.flowcomponents.station.pump

import torsaria.definitions.PaymentTransaction

sealed class PumpOpenTransaction {
	data class completedWithPaymentTransaction(val paymentTransaction: PaymentTransaction) : PumpOpenTransaction()
	object completedWithoutPaymentTransaction : PumpOpenTransaction()
}
