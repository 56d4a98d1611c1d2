/*
 * Declares restricted watching, watching a list of geohash strings, and cache clearing.
 */
package dk.brarono.evcharging.remote.model.map

interface EVChargingStatusRegionWatcherProtocol {

    fun watchRestricted()

    fun watch(geoHashes: List<String>)

    fun invalidateCaches()
}
