/*
 * Forwards charging-location queries for the map page to an EVChargingComponentProtocol.
 * Single-location fetches, station observation and stopping that observation pass their arguments
 * straight through, and the station lookup always sets forceFetch = false. The locations call
 * returns a promise built by StateHolder.lookupPromise over the shared chargingLocationsStream,
 * keyed by the given observer key, so every caller reads the same stream.
 */
package shape.dk.okbil.pages.find.point_of_interest_card

import app.common.ObserverKey
import app.common.StateHolder.Companion.lookupPromise
import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.entities.EVChargingFilter
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingMapPageComponentProtocol
import app.evcharging.model.EVIdentifier

class EVChargingMapPageComponent(private val evChargingComponent: EVChargingComponentProtocol) :
    Component(), EVChargingMapPageComponentProtocol {
    override fun chargingLocation(id: EVIdentifier, source: EVSource) = evChargingComponent.getChargingLocation(id, source)

    override fun chargingLocations(filter: EVChargingFilter, observerKey: ObserverKey) =
        lookupPromise(evChargingComponent.chargingLocationsStream, observerKey)

    override fun chargingStation(
        id: EVIdentifier,
        source: EVSource,
        observerKey: ObserverKey
    ) = evChargingComponent.chargingStation(id, source, observerKey, forceFetch = false)

    override fun stopObservingChargingStation(observerKey: ObserverKey) {
        evChargingComponent.stopObservingChargingStation(observerKey)
    }
}
