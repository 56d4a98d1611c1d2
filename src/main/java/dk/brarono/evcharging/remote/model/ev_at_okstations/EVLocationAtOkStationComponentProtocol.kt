package dk.brarono.evcharging.remote.model.ev_at_okstations

import app.common.StateHolder
import app.evcharging.model.EVIdentifier

interface EVLocationAtOkStationComponentProtocol {
    /**
     * Emits Unit, carrying no data, each time a refresh changes at least one station's mapping.
     */
    val stream: StateHolder<Unit>

    /**
     * Clears out the cached content.
     */
    fun clear()

    /**
     * Will query the server and refresh the cached content.
     */
    fun refreshChargingLocationAtOKStationInfo()

    /**
     * Will return the EV identifier if present.
     */
    fun evIdentifier(forStationId: Int): EVIdentifier?
}
