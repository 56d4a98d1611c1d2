/*
 * Contract for extending a parking session by card and session token; the result arrives later
 * through the returned Promise.
 */
package torsaria.flowcomponents.parking.psp.extend

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice

interface PSPParkingExtendRequestComponentProtocol {
    fun extendParking(cardToken: String,
                      parkingSessionToken: String,
                      price: ParkingPrice): Promise<Any?, Throwable, Any?>
}
