/*
 * Contract for stopping a parking session by its token, answered through a Promise.
 */
package torsaria.flowcomponents.parking.psp.stop

import dk.brarono.componentkit3.Promise

interface PSPParkingStopRequestComponentProtocol {
    fun stopParking(parkingSessionToken: String): Promise<Any?, Throwable, Any?>
}
