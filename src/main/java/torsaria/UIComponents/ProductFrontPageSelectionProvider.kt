/*
 * Answers every product request with the station product given at construction, wrapped in a
 * selection whose second value is null, on a promise that already holds that value when returned.
 */
package torsaria.UIComponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.StationProduct
import torsaria.definitions.StationProductSelection
import torsaria.flowcomponents.ProductSelectionProviderInterface

class ProductFrontPageSelectionProvider (
    private val stationProduct: StationProduct
) : ProductSelectionProviderInterface {
    override fun product(products: List<StationProduct>): Promise<Any?, Throwable, Any?> {
        val response = Promise<Any?, Throwable, Any?>()
        response.returnValue(
            StationProductSelection(
                stationProduct,
                null
            )
        )
        return response
    }

    /**
     * Selection updates and resets do nothing, so no state is kept between calls.
     */
    override fun product(selected: StationProductSelection) {
    }

    override fun resetProductSelection() {
    }

}
