/*
 * Wraps a loaded station; the connector screen lists its connectors from it.
 */
package app.carplay.evcharging

import dk.brarono.evcharging.remote.entities.EVChargingStation

data class SuccessState(
    val station: EVChargingStation,
): UiState() {
    override fun toString(): String = "Success(station=$station)"
}
