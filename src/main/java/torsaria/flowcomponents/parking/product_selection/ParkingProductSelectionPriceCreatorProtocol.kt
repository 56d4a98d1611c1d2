/*
 * Supplies a price component for a given parking area and free-minutes flag.
 */
package torsaria.flowcomponents.parking.product_selection

import torsaria.flowcomponents.parking.price.ParkingPriceComponentProtocol

interface ParkingProductSelectionPriceCreatorProtocol {
    fun parkingPriceComponent(parkingAreaId: String, freeMinutesUsed: Boolean): ParkingPriceComponentProtocol
}
