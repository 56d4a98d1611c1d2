/*
 * Declares the suspending station-order call: it takes any purchase product, optional payment
 * authorization data and a MobilePay token, and returns either an order or a
 * MobilePayStationOrderError.
 */
package torsaria.flowcomponents.mobilepay.order.station

import dk.brarono.componentkit3.Result2
import torsaria.definitions.PurchaseProduct
import torsaria.flowcomponents.mobilepay.order.MobilePayStationOrder
import torsaria.paymentauthorization.PaymentAuthorizationData

interface MobilePayStationOrderComponentProtocol {
    suspend fun <ID> stationOrder(
        product: PurchaseProduct<ID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        mobilePayToken: String
    ): Result2<MobilePayStationOrder, MobilePayStationOrderError>
}
