package dk.brarono.okstationskit.models.stations

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.Station

/**
 * Lookups read only the cached list and never fetch on demand, so station and cachedStations see
 * only data written by an earlier refresh or resolve.
 */
interface StationsComponentProtocol {

    /**
     * Returns the last AllStations response that was cached.
     */
    fun cachedStations(): Promise<List<Station>, Throwable, Any?>

    /**
     * Invalidates the stations and etag caches.
     */
    fun invalidate(): Promise<Unit, Throwable, Any?>

    /**
     * Fetches a new AllStations response, updates an internal "tag" and returns the stations if any new data is available
     *
     * Emits:
     * - new stations if new data is available
     * - Failure(notModified) if no new data is available
     * - Failure(*) for any other error
     */
    fun refreshStations(): Promise<List<Station>, Throwable, Any?>

    /**
     * Resolves the last cached stations.
     */
    suspend fun resolvedStations(): List<Station>

    /**
     * Returns a station, if it exists in the latest cached AllStations response.
     */
    fun station(id: Int): Promise<Station, Throwable, Any?>
}
