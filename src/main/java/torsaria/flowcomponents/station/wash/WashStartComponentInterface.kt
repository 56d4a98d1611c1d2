package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.WashConfiguration
import torsaria.paymentauthorization.PaymentAuthorization

interface WashStartComponentInterface {
    /**
     * Starts the given product with an authorization already obtained. It completes with no value.
     */
    fun startWash(
        product: WashProduct,
        paymentAuthorization: PaymentAuthorization,
        washConfiguration: WashConfiguration
    ): Promise<Unit, Throwable, Any?>
}
