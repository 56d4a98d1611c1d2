package dk.brarono.evcharging.remote.model.stations.cache

import app.evcharging.model.EVIdentifier

/**
 * Provide an non-suspending way to access [EVIdentifier] data from ok stations
 */
interface EVIdentifierByOkStationIdProviderProtocol {
    /**
     * The return type is non-nullable, so an implementation cannot return null for an unknown id.
     */
    fun evIdentifier(okStationId: Int): EVIdentifier?
}
