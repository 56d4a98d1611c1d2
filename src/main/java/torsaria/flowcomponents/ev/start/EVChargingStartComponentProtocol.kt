package torsaria.flowcomponents.ev.start

import dk.brarono.componentkit3.Promise
import torsaria.paymentauthorization.PaymentAuthorization

@Deprecated("")
interface EVChargingStartComponentProtocol {
    /**
     * The returned promise resolves with the EVChargingTransaction once charging has been started.
     */
    fun startCharging(paymentAuthorization : PaymentAuthorization): Promise<Any, Throwable, Any?>
}
