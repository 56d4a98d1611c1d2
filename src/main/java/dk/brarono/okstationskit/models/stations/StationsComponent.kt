/*
 * Serves station lists from a cache and refreshes them over the network, with a stored etag for
 * conditional requests. A refresh sends the current etag and stores the returned one on success.
 * The fetched stations then go through the resolver, and the resolved list is written to the
 * stations cache. cachedStations, station and resolvedStations read that cache back. The
 * promise-returning methods do their work in an async block and report the outcome through the
 * promise.
 */
package dk.brarono.okstationskit.models.stations

import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.errors.OKStationsLookupError
import dk.brarono.okstationskit.models.api.OKStationsRequestError
import dk.brarono.okstationskit.models.api.OKStationsRequestProtocol
import dk.brarono.okstationskit.models.api.OKStationsResponse
import dk.brarono.okstationskit.models.resolvers.StationsResolverProtocol
import app.logging2.Logger2

class StationsComponent(
    private val requestComponent: OKStationsRequestProtocol,
    private val resolverComponent: StationsResolverProtocol,
    internal val cache: OKCacheProtocol<List<Station>>,
    private val etagCache: OKCacheProtocol<String>
) : Component(),
    StationsComponentProtocol {

    // Reads always come from the etag cache; writes keep the unquoted value and cache the raw one
    private var etag: String? = null
        get() {
            // A failed read of the etag cache counts as having no etag, so the next request is
            // sent unconditional.
            return try {
                etagCache.readCache()
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            // Assigning null changes nothing here; invalidate clears the stored etag by removing
            // the etag cache itself.
            if (value != null) {
                field = value.replace("\"", "")
                etagCache.cache(value)
            }
        }

    override fun cachedStations(): Promise<List<Station>, Throwable, Any?> {
        val promise = Promise<List<Station>, Throwable, Any?>()

        async {
            try {
                promise.returnValue(cache.readCache())
            } catch (e: Exception) {
                promise.returnError(e)
            }
        }

        return promise
    }

    override fun invalidate(): Promise<Unit, Throwable, Any?> {
        Logger2.info("Invalidating")

        val promise = Promise<Unit, Throwable, Any?>()

        async {
            etag = null

            // Cache removal errors are only logged, so the promise still succeeds.
            try {
                cache.removeCache()
                etagCache.removeCache()
            } catch (e: Exception) {
                Logger2.log("[ERROR] $e")
            }

            promise.returnValue(Unit)
        }

        return promise
    }

    override fun refreshStations(): Promise<List<Station>, Throwable, Any?> {
        val promise = Promise<List<Station>, Throwable, Any?>()

        // This reads the etag cache on the caller's thread, before the async work starts.
        Logger2.info("refreshing $etag")

        async {
            val result = requestComponent.fetchOKStations(etag).waitForResult()

            when (result) {
                is Result.Success -> {
                    // The new etag is stored before resolving, so it is kept even if the later
                    // cache write fails.
                    etag = result.value.etag
                    val stations = handleNewStations(result.value.stations)

                    promise.returnValue(stations)
                }
                is Result.Error -> {
                    // Both branches reject the promise with the same error; only the log message
                    // differs.
                    if (result.error == OKStationsRequestError.notModified) {
                        Logger2.log("returning null due to no new data")
                    } else {
                        Logger2.log("returning null due to refresh error - ${result.error}")
                    }

                    promise.returnError(result.error)
                }
                Result.Cancelled -> promise.cancel()
            }
        }

        return promise
    }

    override suspend fun resolvedStations(): List<Station> {
        return try {
            // This re-runs the resolver on the cached list and writes the result back; any failure
            // gives an empty list.
            handleNewStations(cache.readCache())
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun station(id: Int): Promise<Station, Throwable, Any?> {
        val promise = Promise<Station, Throwable, Any?>()

        async {
            try {
                // Both an absent id (first throws) and a failed cache read end as stationNotFound.
                promise.returnValue(cache.readCache().first { it.id == id })
            } catch (e: Exception) {
                promise.returnError(OKStationsLookupError.stationNotFound)
            }
        }

        return promise
    }

    private suspend fun handleNewStations(newStations: List<Station>): List<Station> {
        // When the resolver yields no value, the result is an empty list, and that list is still
        // cached below.
        val resolvedStations = resolverComponent.resolvedStations(newStations)
            .waitForResult()
            .valueOrNull ?: emptyList()

        try {
            cache.cache(resolvedStations)
        } catch (e: Exception) {
            // A failed write is only logged; the caller still receives the resolved stations.
            Logger2.log("FAiled to write to stations cache: $e")
        }

        return resolvedStations
    }
}
