/*
 * Fetches the wash programs for a car wash and hands them back through a Promise that is settled
 * inside an async block. Unless ignoreCache is set, a product already held by the shared memory
 * cache provider answers the call at once. Otherwise the backing card of the preferred payment
 * method, or a MobilePay method as fallback, supplies the token for the request component. A
 * successful, non-empty answer stores its first entry in the shared cache when that entry is a
 * WashProductData, so later calls on the same provider can skip the request. Each failure settles
 * the promise with a WashProductsError or with the request's own error.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import torsaria.WashProductsError
import torsaria.flowcomponents.station.wash.WashProductData
import torsaria.flowcomponents.station.wash.WashProductProtocol
import torsaria.flowcomponents.station.wash.WashProductsRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashProductsResponse

class SimpleWashSelectProgramPageComponent internal constructor(
    private val sharedWashProductDataMemoryCacheProvider: SharedWashProductDataMemoryCacheProviderInterface,
    private val washProductsRequestComponent: WashProductsRequestComponentInterface,
    private val preferredPaymentMethodsComponent: PreferredPaymentMethodComponentInterface
) : Component(), SimpleWashSelectProgramPageComponentProtocol {

    interface Factory {
        fun create(sharedWashProductDataMemoryCacheProvider: SharedWashProductDataMemoryCacheProviderInterface): SimpleWashSelectProgramPageComponent
    }

    // wash products

    override fun washProducts(
        stationId: Int,
        carwashId: Int,
        ignoreCache: Boolean
    ): Promise<List<WashProductProtocol>, Throwable, Any?> {
        val promise = Promise<List<WashProductProtocol>, Throwable, Any?>()
        async {
            // A cache hit settles the promise with a one-element list, even when the fetch that
            // filled the cache returned more products, because only the first product is kept.
            if (!ignoreCache) {
                val memoryCachedWashProductData = sharedWashProductDataMemoryCacheProvider.memoryCachedWashProductData
                if (memoryCachedWashProductData != null) {
                    promise.returnValue(listOf(memoryCachedWashProductData))
                    return@async
                }
            }
            // The payment lookup is awaited before the product request because its backing card
            // token is one of the request's arguments.
            val preferredPaymentMethod = preferredPaymentMethodsComponent.preferredPaymentMethod().waitForResult()
            // Every PreferredPaymentMethod variant carries a backing card, so any successful
            // lookup yields a card; only a non-success result reaches the MobilePay fallback.
            val backingCard: PaymentMethod = when (preferredPaymentMethod) {
                is Result.Success -> {
                    when (val value = preferredPaymentMethod.value as PreferredPaymentMethod) {
                        is PreferredPaymentMethod.MobilePayPreferredPaymentMethod -> value.backingCard
                        is PreferredPaymentMethod.OkCardPreferredPaymentMethod -> value.backingCard
                        is PreferredPaymentMethod.PSPPaymentCardPreferredPaymentMethod -> value.backingCard
                        is PreferredPaymentMethod.PaymentCardPreferredPaymentMethod -> value.backingCard
                    }
                }
                else -> {
                    val paymentMethods = preferredPaymentMethodsComponent.paymentMethods().waitForResult()
                        .valueOrNull!! as List<PaymentMethod>

                    // fallback to mobile pay

                    var mobilePay: PaymentMethod? =
                        null
                    // The first MobilePay method in list order is taken; with none, the promise
                    // fails with noPaymentMethod and no product request is sent.
                    for (pm in paymentMethods) {
                        if (pm.type == PaymentMethodType.mobilePay) {
                            mobilePay = pm
                            break
                        }
                    }

                    if (mobilePay == null) {
                        promise.returnError(
                            WashProductsError.noPaymentMethod
                        )
                        return@async
                    }

                    mobilePay
                }
            }

            val response =
                washProductsRequestComponent.washProducts(stationId, carwashId, backingCard.token)
                    .waitForResult()

            if (response is Result.Success) {
                val value = response.value

                when (value) {
                    is WashProductsResponse.success -> {
                        // An empty product list is treated as a decoding error, not as an empty
                        // result.
                        if (value.washProducts.isEmpty()) {
                            promise.returnError(WashProductsError.decodingError)
                            return@async
                        }
                        val first = value.washProducts.first()
                        // Only a WashProductData first entry is cached; other WashProductProtocol
                        // types still reach the caller but leave the cache unchanged.
                        if (first is WashProductData) {
                            sharedWashProductDataMemoryCacheProvider.memoryCachedWashProductData = first
                        }
                        promise.returnValue(value.washProducts)
                        return@async
                    }
                    is WashProductsResponse.error -> {
                        // Server-defined failures keep their status code inside definedError.
                        promise.returnError(WashProductsError.definedError(value.statusCode))
                        return@async
                    }
                }
            }

            if (response is Result.Error) {
                // A Result.Error that carries no error value falls back to unknownError.
                promise.returnError(response.error ?: WashProductsError.unknownError)
                return@async
            }

            // Reached when the result is neither Success nor Error, or when a success holds a
            // response that matches neither case.
            promise.returnError(WashProductsError.unknownError)
        }

        return promise
    }
}
