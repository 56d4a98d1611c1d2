/*
 * Contract for getting a price component bound to one parking session token.
 */
package torsaria.flowcomponents.parking.extend.price

import torsaria.flowcomponents.parking.price.ParkingPriceComponentProtocol

interface ParkingExtendPriceCreatorProtocol {
    fun parkingPriceComponent(sessionToken: String): ParkingPriceComponentProtocol
}
