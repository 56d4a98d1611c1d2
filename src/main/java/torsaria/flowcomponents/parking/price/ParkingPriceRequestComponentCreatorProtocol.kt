/*
 * Factory that produces a fresh price request component on each create call.
 */
package torsaria.flowcomponents.parking.price

interface ParkingPriceRequestComponentCreatorProtocol {
    fun create(): ParkingPriceRequestComponentProtocol
}
