/*
 * Acts on a state holder according to `type`. Code 0 publishes `value`, code 1 removes the cache
 * entry keyed by `value`, and any other code evicts `value` from the holder.
 */
package app.common

class PromiseTask(
    private val owner: StateHolder<*>,
    private val value: Any?,
    private val type: Int
) : Function0<Unit> {
    
    override fun invoke() {
        when (type) {
            0 -> {
                // The cached promises are copied under the lock and notified after it is released,
                // so notify callbacks run without holding it.
                val promises = synchronized(owner.lock) {
                    owner.cache.values.toList()
                }
                promises.forEach { promise ->
                    promise.notify(value)
                }
                
                // The new state is set after the cached promises are notified and before pending
                // promises receive the value.
                owner.setState(ValueState(value))
                
                val pending = owner.pending
                // Resolves a snapshot of the pending list and clears the list afterwards, so each
                // promise pending at this point gets the value once.
                ArrayList(pending).forEach { promise ->
                    promise.returnValue(value)
                }
                pending.clear()
            }
            1 -> {
                synchronized(owner.lock) {
                    owner.cache.remove(value)
                }
            }
            else -> {
                owner.evict(value)
            }
        }
    }
}
