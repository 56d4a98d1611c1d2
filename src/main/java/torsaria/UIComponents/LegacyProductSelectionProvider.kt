/*
 * Forwards product selection calls to a ProductSelectionProviderInterface held through a weak
 * reference. Each public method runs async, which posts a closure to the main executor, where a
 * companion helper dereferences the reference and calls the matching method on the target. If the
 * target has been collected, the call does nothing, and for a product list request the returned
 * promise is then never completed by this code.
 */
package torsaria.UIComponents

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import java.lang.ref.WeakReference
import torsaria.definitions.StationProduct
import torsaria.definitions.StationProductSelection
import torsaria.flowcomponents.ProductSelectionProviderError
import torsaria.flowcomponents.ProductSelectionProviderInterface

class LegacyProductSelectionProvider(private val stationViewController:WeakReference<ProductSelectionProviderInterface>): Component(), ProductSelectionProviderInterface {
    override fun product(products: List<StationProduct>): Promise<Any?, Throwable, Any?> {
        // Returned at once; it is completed later from the wrapped provider's promise.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            // The wrapped provider is always called on ComponentKit.getMainExecutor().
            ComponentKit.getMainExecutor().execute { runProductRequest(this, products, promise) }
        }

        return promise
    }

    override fun resetProductSelection() {
        async {
            ComponentKit.getMainExecutor().execute { runResetSelection(this) }
        }
    }

    override fun product(selected: StationProductSelection) {
        async {
            ComponentKit.getMainExecutor().execute { runProductSelection(this, selected) }
        }
    }

    companion object {

        fun runProductRequest(provider: LegacyProductSelectionProvider, list: List<StationProduct>, promise: Promise<Any?, Throwable, Any?>) {
            val pspi = provider.stationViewController.get()
            // Both handlers run on this provider's dispatcher, so the outer promise settles with
            // whichever value or error the target's promise produces.
            pspi?.product(list)?.onValue({
                promise.returnValue(it)
            }, provider.dispatcher)?.onError({
                promise.returnError(it)
            }, provider.dispatcher)
        }

        fun runProductSelection(provider: LegacyProductSelectionProvider, selection: StationProductSelection) {
            val pspi = provider.stationViewController.get()
            pspi?.product(selection)
        }

        fun runResetSelection(provider: LegacyProductSelectionProvider) {
            val pspi = provider.stationViewController.get()
            pspi?.resetProductSelection()
        }

    }
}
