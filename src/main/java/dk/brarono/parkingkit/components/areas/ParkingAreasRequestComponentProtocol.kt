package dk.brarono.parkingkit.components.areas

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

interface ParkingAreasRequestComponentProtocol {
    /**
     * Retrieves the parking areas.
     * @param ignoreEtag Makes the request ignore any `etag`s.
     */
    fun parkingAreas(ignoreEtag: Boolean): Promise<List<ParkingAreaProtocol>, ParkingAreasRequestError, Any?>
}
