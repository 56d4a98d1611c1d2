/*
 * Declares a single method returning the string key for location-at-station cache data.
 */
package dk.brarono.evcharging.remote.model.ev_at_okstations

interface EVLocationAtOKStationCacheKeyProtocol {
    fun evLocationAtOkStationCacheKey(): String
}
