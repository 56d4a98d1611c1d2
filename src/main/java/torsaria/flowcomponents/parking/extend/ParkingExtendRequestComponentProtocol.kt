/*
 * Declares a call that extends a parking session, given its token and a price, returning a
 * promise.
 */
package torsaria.flowcomponents.parking.extend

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice

interface ParkingExtendRequestComponentProtocol {
    fun extendParking(parkingSessionToken: String, price: ParkingPrice): Promise<Any, Throwable, Any?>
}
