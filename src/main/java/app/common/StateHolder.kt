package app.common

import com.google.android.gms.internal.mlkit_vision_barcode.pd as HolderState
import dk.brarono.componentkit3.Promise

/**
 * Every operation is wrapped in a task object and handed to transform.
 */
open class StateHolder<T>(private val transform: (() -> Unit) -> Any?) {

    /**
     * cache and pending are a plain HashMap and ArrayList with no locking of their own.
     */
    val cache = HashMap<Any?, Promise<Any?, Throwable, Any?>>()
    val pending = ArrayList<Promise<Any?, Throwable, Any?>>()

    /**
     * Volatile, so a state set on one thread is seen by reads on others.
     */
    @Volatile
    private var currentState: HolderState = IdleState()
    val lock = Any()
    /**
     * Null unless the current state is a ValueState.
     */
    @Suppress("UNCHECKED_CAST")
    val value: T? get() = (getState() as? ValueState)?.value as T?

    open fun getState(): HolderState = currentState

    open fun setState(state: ValueState) {
        this.currentState = state
    }

    fun dispatch(key: Any?) {
        // dispatch and evict build the same task and differ only by kind 0 versus 1.
        transform(PromiseTask(this, key, 0))
    }
    fun requestValue(): Promise<Any?, Throwable, Any?> {
        // Returns the promise that was passed into the task.
        return Promise<Any?, Throwable, Any?>().apply {
            // The holder's value if it has one, else the promise waits in pending.
            transform {
                val state = getState()
                if (state is ValueState) returnValue(state.value) else pending.add(this)
            }
        }
    }
    fun lookupPromise(key: Any): Promise<T, Throwable, T> = lookupPromise(this, key)

    fun evict(key: Any?) {
        transform(
            PromiseTask(
                this,
                key,
                1
            )
        )
    }

    companion object {
        fun <T> lookupPromise(
            holder: StateHolder<T>,
            key: Any
        ): Promise<T, Throwable, T> {
            return Promise<T, Throwable, T>().apply {
                // Only the cache write is guarded; a value the holder has already is notified at once.
                holder.transform {
                    @Suppress("UNCHECKED_CAST")
                    synchronized(holder.lock) { holder.cache.put(key, this as Promise<Any?, Throwable, Any?>) }
                    val state = holder.getState()
                    if (state is ValueState) notify(state.value as T)
                }
            }
        }
    }
}
