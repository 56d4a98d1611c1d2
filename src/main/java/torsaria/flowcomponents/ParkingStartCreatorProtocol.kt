/*
 * Factory contract that hands out a parking start component per call.
 */
package torsaria.flowcomponents

interface ParkingStartCreatorProtocol {
    fun startParkingComponent(): ParkingStartComponentProtocol
}
