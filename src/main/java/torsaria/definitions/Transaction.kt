/*
 * Payment details a transaction exposes: method type, token, optional method ID and product kind.
 */
package torsaria.definitions

import torsaria.flowcomponents.station.pump.PaymentMethodType

interface Transaction
{
    val paymentMethodType: PaymentMethodType
    val paymentToken: String
    val paymentMethodID: String?
    val productType: ProductType
}
