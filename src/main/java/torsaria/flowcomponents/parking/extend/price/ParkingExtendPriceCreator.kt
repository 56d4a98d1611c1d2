/*
 * Builds a price component for extending an existing session: the session token goes to the
 * injected request-creator factory, and its result backs a new ParkingPriceComponent, so each call
 * gets its own job state.
 */
package torsaria.flowcomponents.parking.extend.price

import torsaria.flowcomponents.parking.price.ParkingPriceComponent
import torsaria.flowcomponents.parking.price.ParkingPriceComponentProtocol

class ParkingExtendPriceCreator(private val parkingExtendPriceRequestComponentCreator: ParkingExtendPriceRequestComponentCreatorProtocol): ParkingExtendPriceCreatorProtocol {
    override fun parkingPriceComponent(sessionToken: String): ParkingPriceComponentProtocol {
        return ParkingPriceComponent(parkingExtendPriceRequestComponentCreator.createWith(sessionToken))
    }
}
