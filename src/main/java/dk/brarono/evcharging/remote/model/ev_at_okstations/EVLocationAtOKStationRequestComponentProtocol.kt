package dk.brarono.evcharging.remote.model.ev_at_okstations

import dk.brarono.componentkit3.Promise

interface EVLocationAtOKStationRequestComponentProtocol {
    /**
     * The etag may be null. The promise resolves with an untyped result.
     */
    fun refreshLocationAtOKStationInfo(etag: String?): Promise<Any, Throwable, Any?>
}
