package app.common

import actions2.WashFlowAction
import com.google.android.gms.internal.mlkit_vision_barcode.HolderState
import dk.brarono.componentkit3.Promise
import shape.dk.okbil.pages.bottom_navigation.MultiCaseThunk

/**
 * Every operation is wrapped in a task object and handed to transform.
 */
open class StateHolder(private val transform: (Any) -> Any?) {

    /**
     * cache and pending are a plain HashMap and ArrayList with no locking of their own.
     */
    val cache = HashMap<Any, Any?>()
    val pending = ArrayList<Any>()

    /**
     * Volatile, so a state set on one thread is seen by reads on others.
     */
    @Volatile
    private var currentState: HolderState = IdleState()
    val lock = Any()
    /**
     * Null unless the current state is a ValueState.
     */
    val value: Any? get() = (getState() as? ValueState<*>)?.value

    open fun getState(): HolderState = currentState

    open fun setState(state: ValueState<*>) {
        this.currentState = state
    }

    fun lookup(key: Any?) {
        // lookup and evict build the same task and differ only by kind 0 versus 1.
        transform(PromiseTask(this, key, 0))
    }
    fun requestValue(): Promise<Any?, Throwable, Any?> {
        // Returns the promise that was passed into the task.
        return Promise<Any?, Throwable, Any?>().apply {
            transform(
                WashFlowAction(28, this@StateHolder, this)
            )
        }
    }
    fun evict(key: Any) {
        transform(
            PromiseTask(
                this,
                key,
                1
            )
        )
    }

    companion object {
        fun lookupPromise(
            holder: StateHolder,
            key: Any
        ): Promise<Any?, Throwable, Any?> {
            return Promise<Any?, Throwable, Any?>().apply {
                holder.transform(
                    MultiCaseThunk(holder, this, 11, key)
                )
            }
        }
    }
}
