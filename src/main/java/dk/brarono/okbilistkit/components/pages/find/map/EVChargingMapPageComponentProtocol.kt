/*
 * Declares the operations a map page component offers: loading charging locations for a filter,
 * fetching one location or station by identifier and source, and stopping station observation by
 * ObserverKey. Every returned Promise uses star projections, so callers must cast its results.
 */
package dk.brarono.okbilistkit.components.pages.find.map

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.EVChargingFilter
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.EVIdentifier
import app.common.ObserverKey

interface EVChargingMapPageComponentProtocol {
    fun chargingLocations(
        filter: EVChargingFilter,
        observerKey: ObserverKey
    ): Promise<*, *, *>

    fun chargingLocation(id: EVIdentifier, source: EVSource): Promise<*, *, *>

    fun chargingStation(
        id: EVIdentifier,
        source: EVSource,
        observerKey: ObserverKey
    ): Promise<*, *, *>

    fun stopObservingChargingStation(observerKey: ObserverKey)
}
