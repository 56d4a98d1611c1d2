/*
 * Collects flows from the owner, chosen by variant: login actions, or dates paired with prices,
 * each passed to its own CollectorAdapter.
 */
package app.adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class SessionSyncJob(
  private val variant: Int,
  private val owner: PricingRepository,
) {
  suspend operator fun CoroutineScope.invoke() = when (variant) {
    0 -> owner.loginObserver.loginActionFlow.collect(CollectorAdapter(owner, 0))
    else -> combine(
      owner.timers.dayDelayFlow.onStart { with(CacheEmitter(0)) { this@onStart.invoke() } },
      owner.pricesState,
    ) { date, prices -> FlowCombiner(0)(date, prices) }.collect(CollectorAdapter(owner, 1))
  }
}
