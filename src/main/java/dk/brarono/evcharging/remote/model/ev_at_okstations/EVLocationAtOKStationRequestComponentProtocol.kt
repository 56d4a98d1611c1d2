/*
 * Declares one refresh request for location-at-station info, which returns a Promise that yields a
 * list of infos or a request error.
 */
package dk.brarono.evcharging.remote.model.ev_at_okstations

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationInfo
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationRequestError

interface EVLocationAtOKStationRequestComponentProtocol {
    /**
     * The etag may be null.
     */
    fun refreshLocationAtOKStationInfo(etag: String?): Promise<List<EVLocationAtOKStationInfo>, EVLocationAtOKStationRequestError, Any?>
}
