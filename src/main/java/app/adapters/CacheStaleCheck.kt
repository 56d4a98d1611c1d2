package app.adapters

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.time.Duration
import java.util.Date

class CacheStaleCheck(
  private val variant: Int,
  private val owner: ExpiringCacheStore,
  private val date: Date,
) {
  /**
   * Variant 0 returns whether the cache is stale. Any other variant stores date as the new cached
   * time and returns Unit.
   */
  suspend operator fun invoke() = when (variant) {
    0 -> {
      val prevDate = owner.mappedCache.readCache()
      // Stale when nothing is cached, the cached date is too old or lies in the future.
      prevDate == null || run {
        val interval = nd_2.e(prevDate, date)
        interval >= owner.maxAge || interval < Duration.ZERO
      }
    }
    else -> {
      owner.mappedCache.cache(date)
      Unit
    }
  }
}
