/*
 * The contract for getting MobilePay orders. orderFor builds an order for a purchase product and
 * can fail through the promise. preconfiguredOrder wraps charging details that are already known
 * into an EV charging order.
 */
package torsaria.flowcomponents.mobilepay.order

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PurchaseProduct
import torsaria.paymentauthorization.PaymentAuthorizationData

interface MobilePayOrderComponentProtocol {
    fun <ID> orderFor(
        product: PurchaseProduct<ID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        mobilePayToken: String,
        coopMembershipId: Int?
    ): Promise<MobilePayOrder, Throwable, Any?>

    fun <ID> preconfiguredOrder(
        product: PurchaseProduct<ID>,
        chargingToken: String,
        mobilePayRedirectURL: String,
        sessionId: String
    ): Promise<MobilePayEVChargingOrder, Throwable, Any?>
}
