package pricing

import app.parking.price.ParkingPriceRequestCreator
import torsaria.flowcomponents.parking.extend.price.ParkingExtendPriceRequestComponentCreatorProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentCreatorProtocol

/**
 * The price request source of the extend step: binds the parking session's token into a creator
 * whose create() asks ComponentFactory for the session's extend-price request.
 */
class ParkingExtendPriceRequestComponent : ParkingExtendPriceRequestComponentCreatorProtocol {
    override fun createWith(sessionToken: String): ParkingPriceRequestComponentCreatorProtocol =
        ParkingPriceRequestCreator(sessionToken)
}
