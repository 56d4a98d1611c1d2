/*
 * Declares a change stream plus a per-station check for whether a station has EV.
 */
package dk.brarono.okstationskit.models

import app.common.StateHolder

interface EVLocationAtStationProviderProtocol {
    val stream: StateHolder<Unit>
    fun stationHasEV(stationId: Int): Boolean
}
