package dk.brarono.parkingkit.components.areas

import dk.brarono.componentkit3.Promise

/**
 * Both promise types are star-projected, so callers cannot rely on a typed result.
 */
interface ParkingAreasRequestComponentProtocol {
    /**
     * Retrieves the parking areas.
     * @param ignoreEtag Makes the request ignore any `etag`s.
     */
    fun parkingAreas(ignoreEtag: Boolean): Promise<*, *, *>
}
