package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.station.pump.PaymentMethodType

interface TransactionRequestComponentInterface {
    /**
     * Only productName may be null; the promise's value, error and progress types are left open.
     */
    fun transaction(transactionID: Int, product: StationProduct, paymentToken: String, paymentMethodID: String, paymentMethodType: PaymentMethodType, purchaseToken: String, productName: String?): Promise<*, *, *>
}
