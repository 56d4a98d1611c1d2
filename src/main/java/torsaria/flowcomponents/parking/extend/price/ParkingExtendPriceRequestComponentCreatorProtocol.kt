/*
 * Contract that turns a session token into a price-request creator for that session.
 */
package torsaria.flowcomponents.parking.extend.price

import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentCreatorProtocol

interface ParkingExtendPriceRequestComponentCreatorProtocol {
    fun createWith(sessionToken: String): ParkingPriceRequestComponentCreatorProtocol
}
