/*
 * Contract for finding the reservation amount of a purchase product, settled through a Promise.
 */
package torsaria.flowcomponents.mobilepay.order

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PurchaseProduct

interface PaymentAuthorizationReservationAmountComponentProtocol {
    suspend fun <ID> reservationAmountFor(product: PurchaseProduct<ID>): Promise<Any?, Throwable, Any?>
}
