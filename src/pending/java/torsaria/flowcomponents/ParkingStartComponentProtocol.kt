package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Start outcome arrives through the returned Promise as ParkingStartCompleted.
 */
interface ParkingStartComponentProtocol {
    fun start(product: ParkingProduct, paymentAuthorization: PaymentAuthorization): Promise<ParkingStartCompleted, Throwable, Any?>
}
