package delegates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withCreated
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in a store that can only be reached once its owner is created (a fragment's
 * retained view model): reads and writes go through [getter] and [setter] once [bindTo] has seen
 * the lifecycle from [lifecycleProvider] reach CREATED. Until then the property holds what was
 * written to it, and binding hands that value to the store.
 */
class RetainedValueDelegate<T> : ReadWriteProperty<Any?, T> {
    var lifecycleProvider: (() -> Lifecycle)? = null
    var getter: (() -> T)? = null
    var setter: ((T) -> Unit)? = null

    private var bound = false
    private var pendingSet = false
    private var pending: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        if (bound) getter!!.invoke() else pending as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (bound) {
            setter!!.invoke(value)
        } else {
            pending = value
            pendingSet = true
        }
    }

    /**
     * Waits until [owner] (through [lifecycleProvider], else its own lifecycle) is created, then
     * passes on a value written before that and serves the property from the store.
     */
    suspend fun bindTo(owner: LifecycleOwner) {
        val lifecycle = lifecycleProvider?.invoke() ?: owner.lifecycle
        lifecycle.withCreated {
            bound = true
            if (pendingSet) {
                @Suppress("UNCHECKED_CAST")
                setter!!.invoke(pending as T)
                pendingSet = false
                pending = null
            }
        }
    }
}
