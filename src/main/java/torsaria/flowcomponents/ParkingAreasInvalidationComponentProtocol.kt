/*
 * Asks for parking areas to be reloaded when the current area is invalid.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface ParkingAreasInvalidationComponentProtocol {
    fun reloadParkingAreasDueToInvalidArea(): Promise<Any?, Throwable, Any?>
}
