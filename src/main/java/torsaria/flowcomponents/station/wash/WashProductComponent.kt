/*
 * Fetches a station's wash products through the request component, waits for the result inside
 * promiseAsync and resolves with either the returned WashProduct list or a single WashProductData
 * entry. When a transaction error is passed in, VelteTec pricing is stripped from the products
 * with withoutVelteTecPrice before they are returned. Request failures, error responses and empty
 * product lists reject the promise with an error instead.
 */
package torsaria.flowcomponents.station.wash

import definitions.TransactionError

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException

import torsaria.WashProductsError

class WashProductComponent (
    private val useTestStation: Boolean,
    private val washProductsRequestComponent: WashProductsRequestComponentInterface
) : Component(), WashProductsComponentInterface {

    override fun washProducts(
        stationId: Int,
        carwashId: Int,
        paymentToken: String,
        transactionError: TransactionError?
    ): Promise<List<WashProductProtocol>, HandleableException, Any?> = promiseAsync {
        // With useTestStation set, a fixed station id replaces stationId, while carwashId and
        // paymentToken are passed through unchanged.
        val id = when {
            useTestStation -> 40006
            else -> stationId
        }
        val result = washProductsRequestComponent.washProducts(id, carwashId, paymentToken).waitForResult()
        val error = result.errorOrNull
        val value = result.valueOrNull
        when {
            // A request error takes precedence and is passed on unchanged.
            error != null -> this@WashProductComponent.error(error)
            value != null -> when (value) {
                is WashProductsResponse.success -> {
                    val products = value.washProducts
                    val washProducts = products.filterIsInstance<WashProduct>()
                    val washProductsData = products.filterIsInstance<WashProductData>()

                    // When a response mixes both kinds, WashProduct entries win. A list with
                    // neither kind rejects with unknownError marked as not handled.
                    when {
                        washProducts.isNotEmpty() -> success(modifyWashProducts(washProducts, transactionError))
                        washProductsData.isNotEmpty() -> success(modifyWashProductData(washProductsData, transactionError))
                        else -> this@WashProductComponent.error(WashProductsError.unknownError.apply { isHandled = false })
                    }
                }
                is WashProductsResponse.error -> this@WashProductComponent.error(
                    WashProductsError.definedError(value.statusCode).apply { isHandled = false }
                )
                else -> throw IllegalStateException()
            }
            else -> this@WashProductComponent.error(WashProductsError.unknownError)
        }
    }

    private fun modifyWashProductData(
        washProductData: List<WashProductData>,
        transactionError: TransactionError?
    ): List<WashProductData> {
        // Only the first WashProductData is kept, and an empty list comes back unchanged. With a
        // transaction error, withoutVelteTecPrice is applied to its products first.
        val washProductData = washProductData.firstOrNull()?.apply {
            if (transactionError != null) {
                // Inside apply, the one-argument modifyWashProducts call resolves against the
                // WashProductData receiver, not this class's two-argument method.
                val washProducts = washProducts.map { it.withoutVelteTecPrice() }
                modifyWashProducts(washProducts)
            }
        } ?: return washProductData

        // Wraps the first entry in a single-element list.
        return listOf(washProductData)
    }

    /**
     * Without a transaction error the list comes back as given; with one, each product is mapped
     * through withoutVelteTecPrice.
     */
    private fun modifyWashProducts(washProduct: List<WashProduct>, transactionError: TransactionError?): List<WashProduct> {
        return when(transactionError) {
            null -> washProduct
            else -> washProduct.map { it.withoutVelteTecPrice() }
        }
    }
}
