package app.adapters

import app.tooltip.TransitionLambda
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.cachekit.data_store.map
import java.time.Duration
import java.time.temporal.ChronoUnit
import java.util.Date

class ExpiringCacheStore(private val cache: OkCacheDataStore<String>) {
  /**
   * CacheStaleCheck treats cached dates five minutes old or older as stale.
   */
  val maxAge: Duration = Duration.of(5, ChronoUnit.MINUTES)

  internal val mappedCache: OkCacheDataStore<Date> = cache.map(TransitionLambda(3), TransitionLambda(4))
}
