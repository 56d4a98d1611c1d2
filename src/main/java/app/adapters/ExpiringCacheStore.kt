package app.adapters

import app.tooltip.TransitionLambda
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.cachekit.data_store.map
import java.time.Duration
import java.time.temporal.ChronoUnit
import java.util.Date

class ExpiringCacheStore(private val cache: OkCacheDataStore<Long>) {
  /**
   * CacheStaleCheck treats cached dates five minutes old or older as stale.
   */
  val maxAge: Duration = Duration.of(5, ChronoUnit.MINUTES)

  /** The stored epoch milliseconds read and written as a date (TransitionLambda 3 and 4). */
  @Suppress("UNCHECKED_CAST")
  internal val mappedCache: OkCacheDataStore<Date> =
    cache.map(TransitionLambda(3) as (Long) -> Date, TransitionLambda(4) as (Date) -> Long)

  /** Whether a request may go out at [now]: no failure is stored, or the stored one is stale. */
  suspend fun shouldRequest(now: Date): Boolean = CacheStaleCheck(0, this, now)() as Boolean

  /** Stores [now] as the time of the last failed request. */
  suspend fun markRequestFailed(now: Date) {
    CacheStaleCheck(1, this, now)()
  }
}
