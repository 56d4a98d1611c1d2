/*
 * Supplies separate reservation amounts for fuel and for wash purchases as promises.
 */
package torsaria.paymentauthorization.okcard

import dk.brarono.componentkit3.Promise

interface PaymentAuthorizationStationReservationAmountComponentProtocol {
    fun fuelReservationAmount(): Promise<*, *, *>
    fun washReservationAmount(): Promise<*, *, *>
}
