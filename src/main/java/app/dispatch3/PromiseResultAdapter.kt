/*
 * Settles a promise from a suspend callback: kinds 0 and 2 resolve it with Unit or a product, kind
 * 1 rejects it with a confirmation error, and every other kind rejects it with a product-selection
 * error.
 */
package app.dispatch3

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationProviderError
import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderError

/**
 * Forwards a value or an error to [promise]; [kind] selects which one is expected.
 */
class PromiseResultAdapter(private val promise: Promise<*, *, *>, private val kind: Int) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?) {
        // The cast is unchecked, so a promise whose declared types differ is not caught here.
        val target = promise as Promise<Any?, Throwable, Any?>
        when (kind) {
            0 -> target.returnValue(p1 as Unit)
            // An argument of the wrong class makes this cast throw instead of settling the
            // promise.
            1 -> target.returnError(p1 as EVChargingConfirmationProviderError)
            2 -> target.returnValue(p1 as EVChargingProduct)
            else -> target.returnError(p1 as EVChargingProductSelectionProviderError)
        }
    }
}
