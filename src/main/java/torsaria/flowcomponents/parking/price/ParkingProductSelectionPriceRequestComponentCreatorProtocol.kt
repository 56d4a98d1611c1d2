/*
 * Gives a request-component creator configured for one parking area and free-minutes flag.
 */
package torsaria.flowcomponents.parking.price

interface ParkingProductSelectionPriceRequestComponentCreatorProtocol {
    fun createWith(parkingAreaId: String, freeMinutesUsed: Boolean): ParkingPriceRequestComponentCreatorProtocol
}
