/*
 * Builds a price component for one parking area and free-minutes flag in two steps. It first asks
 * the injected creator for a request-component creator set up with those values, then wraps that
 * creator in a new ParkingPriceComponent.
 */
package torsaria.flowcomponents.parking.product_selection

import torsaria.flowcomponents.parking.price.ParkingPriceComponent
import torsaria.flowcomponents.parking.price.ParkingPriceComponentProtocol
import torsaria.flowcomponents.parking.price.ParkingProductSelectionPriceRequestComponentCreatorProtocol

internal class ParkingProductSelectionPriceCreator(private val parkingPriceRequestComponentCreator: ParkingProductSelectionPriceRequestComponentCreatorProtocol):
    ParkingProductSelectionPriceCreatorProtocol {

    override fun parkingPriceComponent(
        parkingAreaId: String,
        freeMinutesUsed: Boolean
    ): ParkingPriceComponentProtocol {
        // No request component is created here; only the configured creator is handed on.
        return ParkingPriceComponent(parkingPriceRequestComponentCreator.createWith(parkingAreaId, freeMinutesUsed))
    }
}
