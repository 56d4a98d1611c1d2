/*
 * Declares the contract for a component that publishes the current set of process indicators, both
 * as an observable StateHolder stream and as a plain snapshot, and lets callers remove one. The
 * indicators form a closed sealed hierarchy, and the two station-bound cases share a WithStation
 * base that exposes their station.
 */
package dk.brarono.okbilistkit.components.models.process_indicator

import app.common.StateHolder
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.okstationskit.entities.StationProtocol

interface ProcessIndicatorComponentInterface {
    val stream: StateHolder<Set<ProcessIndicator>>
    val indicators: Set<ProcessIndicator>

    fun remove(indicator: ProcessIndicator)

    data class EVChargingStationDisplayData(
        val name: String,
        val roadName: String?
    )

    sealed class ProcessIndicator {

        // Sealed, so a when over WithStation needs only the station and stationWithEV branches,
        // and each of them passes its own station up to this base.
        sealed class WithStation(val station: StationProtocol) : ProcessIndicator()

        data class station(val _station: StationProtocol) : WithStation(_station)
        data class rennoFen(val statusToken: String) : ProcessIndicator()
        data class evRemote(
            val session: EVChargingSession,
            val displayData: EVChargingStationDisplayData?
        ) : ProcessIndicator() {
            /**
             * This is computed from the session on every read and declared in the class body, so
             * it takes no part in equals, hashCode or copy.
             */
            val evChargingLocationId: EVIdentifier
                get() {
                    return session.chargingStationId
                }
        }

        data class stationWithEV(
            val _station: StationProtocol,
            val evChargingLocationId: EVIdentifier,
            val displayData: EVChargingStationDisplayData?
        ) : WithStation(_station)
    }
}
