package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise

import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.WashConfiguration
import torsaria.paymentauthorization.PaymentAuthorization

interface WashStartComponentInterface {
    /**
     * Starts the given product with an authorization already obtained. It completes with the started StationTransaction.
     */
    fun startWash(
        product: WashProduct,
        paymentAuthorization: PaymentAuthorization,
        washConfiguration: WashConfiguration
    ): Promise<StationTransaction, Throwable, Any?>
}
