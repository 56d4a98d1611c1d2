/*
 * Places a MobilePay order for a station product and converts the request layer's outcome into
 * this module's result type. The public generic entry narrows the product to a StationProduct. The
 * private overload then picks the fuel or wash request by product type. A success becomes a
 * MobilePayStationOrder. An error that is not yet handled first goes to the error handler, whose
 * decision can mark it handled or start a fresh attempt, before it is mapped to a
 * MobilePayStationOrderError.
 */
package torsaria.flowcomponents.mobilepay.order.station

import app.errors.Marker
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.RetryEvent
import app.errors.ValidationState
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import torsaria.definitions.ProductType
import torsaria.definitions.PurchaseProduct
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.mobilepay.order.MobilePayStationOrder
import torsaria.paymentauthorization.PaymentAuthorizationData

/**
 * The error handler is held as a Marker and is cast to ErrorHandlerComponent only when an
 * unhandled request error arrives.
 */
internal class MobilePayStationOrderComponent(
    private val requestComponent: MobilePayStationOrderRequestProtocol,
    private val errorHandler: Marker
) : Component(), MobilePayStationOrderComponentProtocol {

    /**
     * Anything other than a StationProduct throws here instead of returning a Result2.Error.
     */
    override suspend fun <ID> stationOrder(
        product: PurchaseProduct<ID>,
        paymentAuthorizationData: PaymentAuthorizationData?,
        mobilePayToken: String
    ) = when (product) {
        is StationProduct -> stationOrder(product, paymentAuthorizationData, mobilePayToken)
        else -> throw Exception("product should always be StationProduct when reaching MobilePayStationOrderComponent")
    }


    private suspend fun stationOrder(
        product: StationProduct,
        paymentAuthorizationData: PaymentAuthorizationData?,
        mobilePayToken: String
    ): Result2<MobilePayStationOrder, MobilePayStationOrderError> {
        // Fuel and truck diesel are ordered directly, a wash also needs its authorization data
        val response = when (product.type) {
            ProductType.fuel, ProductType.truckDiesel -> requestComponent.orderForFuel(product.stationID, product.id.toInt(), mobilePayToken)
            ProductType.wash -> {
                // A wash without Wash authorization data fails early, marked unhandled, and no
                // request is sent.
                if (paymentAuthorizationData !is PaymentAuthorizationData.Wash) {
                    return Result2.Error(MobilePayStationOrderError.unknown.apply {
                        isHandled = false
                        errorMessage = "Payment authorization data is required for ordering a wash product."
                    })
                }

                requestComponent.orderForWash(
                    product.stationID,
                    product.id.toInt(),
                    paymentAuthorizationData.washProductNumber,
                    !paymentAuthorizationData.isUndercarriageRinseEnabled,
                    mobilePayToken
                )
            }
            else -> {
                // Product types other than fuel, truckDiesel and wash throw rather than returning
                // an error result.
                throw Exception("product type should always be fuel, truckDiesel or wash when reaching MobilePayStationOrderComponent")
            }
        }

        return when (response) {
            is Result.Success -> Result2.Success(
                MobilePayStationOrder(
                    response.value.sessionId,
                    response.value.chargeHandle,
                    true,
                    null
                )
            )
            is Result.Error -> {
                var isHandled = response.error.isHandled
                if (!isHandled) {
                    // The handler's result is awaited here; a null value leaves isHandled false
                    // and the error passes on unchanged.
                    val validationState = (errorHandler as ErrorHandlerComponent).recoverFromError(response.error as Exception).waitForResult().valueOrNull as ValidationState?
                    if (validationState != null) {
                        isHandled = validationState.isValid()
                        when (validationState) {
                            is HandledErrorDecision -> {
                                when (validationState.decision) {
                                    is RetryEvent -> {
                                        // A RetryEvent decision repeats the whole order with the
                                        // same arguments, recursing for as long as the handler
                                        // keeps answering with RetryEvent.
                                        return stationOrder(product, paymentAuthorizationData, mobilePayToken)
                                    }
                                }
                            }
                        }
                    }
                }
                // Request errors map one-to-one: unknown becomes unknown, and a defined API error
                // becomes definedError with its code and message, each carrying the final handled
                // flag.
                when (val error = response.error) {
                    is MobilePayStationOrderRequestError.unknown -> Result2.Error(MobilePayStationOrderError.unknown.apply {
                        this.isHandled = isHandled
                    })
                    is MobilePayStationOrderRequestError.definedAPIError -> Result2.Error(MobilePayStationOrderError.definedError(
                        error.code
                    ).apply {
                        this.isHandled = isHandled
                        errorMessage = error.message
                    })
                }
            }
        }
    }
}
