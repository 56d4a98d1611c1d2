/*
 * Emits one fixed value, picked by variant, into the receiving collector, cast unchecked to its
 * element type: a date, null, an empty set, true or an empty map.
 */
package app.adapters

import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class CacheEmitter(private val variant: Int) {
  suspend fun <T : Any?> FlowCollector<T>.invoke() = when (variant) {
    0, 1 -> {
      // A new Date is built on each call, so it holds the current time.
      @Suppress("UNCHECKED_CAST") emit(Date() as T)
    }
    2, 3, 4, 6, 7 -> {
      @Suppress("UNCHECKED_CAST") emit(null as T)
    }
    5, 9 -> {
      @Suppress("UNCHECKED_CAST") emit(emptySet<Any?>() as T)
    }
    8 -> {
      @Suppress("UNCHECKED_CAST") emit(true as T)
    }
    else -> {
      @Suppress("UNCHECKED_CAST") emit(mapOf<Unit, Unit>() as T)
    }
  }
}
