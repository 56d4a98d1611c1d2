/*
 * Contract for fetching the products of one car wash at a station. It resolves to a
 * WashProductsResponse, whose error case carries a status code.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException

interface WashProductsRequestComponentInterface {
    fun washProducts(
            stationId: Int,
            carwashId: Int,
            paymentMethodToken: String
    ) : Promise<WashProductsResponse, HandleableException, Any?>
}
