package pricing

import app.parking.price.ParkingPriceFlaggedRequestCreator
import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentCreatorProtocol
import torsaria.flowcomponents.parking.price.ParkingProductSelectionPriceRequestComponentCreatorProtocol

/**
 * The price request source of the product-selection and start-price steps: binds the parking area
 * and the free-minutes choice into a creator whose create() asks ComponentFactory for the area's
 * price request.
 */
class ParkingPriceRequestComponent : ParkingProductSelectionPriceRequestComponentCreatorProtocol {
    override fun createWith(parkingAreaId: String, freeMinutesUsed: Boolean): ParkingPriceRequestComponentCreatorProtocol =
        ParkingPriceFlaggedRequestCreator(parkingAreaId, freeMinutesUsed)
}
