package torsaria.flowcomponents.station.wash

import definitions.TransactionError

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException

interface WashProductsComponentInterface {
    /**
     * Unlike the request component, this receives a TransactionError and resolves to the product
     * list itself (WashProduct or WashProductData entries).
     */
    fun washProducts(
            stationId: Int,
            carwashId: Int,
            paymentToken: String,
            transactionError: TransactionError?
    ) : Promise<List<WashProductProtocol>, HandleableException, Any?>
}
