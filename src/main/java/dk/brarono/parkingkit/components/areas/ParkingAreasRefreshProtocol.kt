/*
 * Declares one operation that refreshes parking areas and returns an untyped promise.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.componentkit3.Promise

interface ParkingAreasRefreshProtocol {

    /**
     * Refreshes the parking areas.
     */
    fun refreshParkingAreas(): Promise<*, *, *>
}
