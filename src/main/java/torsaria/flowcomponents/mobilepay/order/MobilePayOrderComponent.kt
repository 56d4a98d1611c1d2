/*
 * Sends a MobilePay order request to the station or parking order component according to the
 * product's type. The work runs inside an async block, and the result arrives through a promise
 * that is returned at once. Failures from either component are rewrapped as the shared orderError
 * object, keeping their handled flag and message. EV charging products get orderNotRequired, and
 * any other type gets orderError. preconfiguredOrder skips both components and builds the EV
 * charging order directly.
 */
package torsaria.flowcomponents.mobilepay.order

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.componentkit3.toResult
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import torsaria.definitions.PurchaseProduct
import torsaria.definitions.StationProduct
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.mobilepay.order.parking.MobilePayParkingOrderComponentProtocol
import torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorizationData

class MobilePayOrderComponent internal constructor(
    private val mobilePayParkingOrderComponent: MobilePayParkingOrderComponentProtocol,
    private val mobilePayStationOrderComponent: MobilePayStationOrderComponentProtocol,
) : Component(), MobilePayOrderComponentProtocol {

    /**
     * Because the constructor is internal, code outside this module can get instances only through
     * an implementation of this factory.
     */
    interface Factory {
        fun create(vehicleLocation: VehicleLocationPoint?): MobilePayOrderComponent
    }

    override fun <ID> orderFor(
        product: PurchaseProduct<ID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        mobilePayToken: String,
        coopMembershipId: Int?
    ): Promise<MobilePayOrder, Throwable, Any?> {
        val promise = Promise<MobilePayOrder, Throwable, Any?>()
        // Callers must read the outcome from the returned promise, because this branch runs inside
        // async and not in the call itself.
        async {
            // The branches are checked in order, so a product that matches several types takes the
            // first branch that matches.
            when (product) {
                is StationProduct -> {
                    val result = mobilePayStationOrderComponent
                        .stationOrder(product, paymentAuthorizationData, mobilePayToken)
                    // A success passes through unchanged. An error is replaced by orderError, so
                    // callers see one error type whatever the component reported.
                    val mapped = when (result) {
                        is Result.Success -> result
                        is Result.Error -> Result2.Error(
                            MobilePayOrderError.orderError.apply {
                                // orderError is a single object, so these assignments overwrite
                                // the flag and message left by any earlier failure.
                                isHandled = result.error.isHandled
                                setErrorMessage(result.error.errorMessage)
                            }
                        )
                    }
                    // toResult turns the mapped result into what returnResult accepts, which
                    // settles the promise with either the order or the error.
                    promise.returnResult(mapped.toResult())
                }
                is ParkingProduct -> {
                    val result = mobilePayParkingOrderComponent
                        .parkingOrder(mobilePayToken, coopMembershipId, product)
                    // This is the same mapping as the station branch. Here coopMembershipId is
                    // passed through and may be null.
                    val mapped = when (result) {
                        is Result.Success -> result
                        is Result.Error -> Result2.Error(
                            MobilePayOrderError.orderError.apply {
                                isHandled = result.error.isHandled
                                setErrorMessage(result.error.errorMessage)
                            }
                        )
                    }
                    promise.returnResult(mapped.toResult())
                }
                is EVChargingProduct -> {
                    // EV charging doesn't require an order, so report orderNotRequired.
                    promise.returnError(MobilePayOrderError.orderNotRequired.apply {
                        isHandled = false
                    })
                }
                else -> {
                    promise.returnError(MobilePayOrderError.orderError.apply {
                        isHandled = false
                        // For example, a product of type X gives the message "Unsupported product
                        // type: X".
                        setErrorMessage("Unsupported product type: ${product.type}")
                    })
                }
            }
        }
        return promise
    }

    /**
     * Ignores product and sends no request. It returns an already resolved promise holding an
     * order that requires authentication and has a null transaction id.
     */
    override fun <ID> preconfiguredOrder(
        product: PurchaseProduct<ID>,
        chargingToken: String,
        mobilePayRedirectURL: String,
        sessionId: String
    ): Promise<MobilePayEVChargingOrder, Throwable, Any?> {
        val promise = Promise<MobilePayEVChargingOrder, Throwable, Any?>()
        promise.returnValue(
            MobilePayEVChargingOrder(
                requiresAuthentication = true,
                mobilePayRedirectURL = mobilePayRedirectURL,
                chargingToken = chargingToken,
                sessionId = sessionId
            )
        )
        return promise
    }
}
