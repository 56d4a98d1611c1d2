package serialization

import dispatch.FocusOnEnabledEffect

/**
 * Keeps the effects registered on it, in registration order.
 */
class DoubleSerializer {
    private val registered = mutableListOf<FocusOnEnabledEffect>()

    val effects: List<FocusOnEnabledEffect>
        get() = registered.toList()

    fun register(effect: FocusOnEnabledEffect) {
        registered.add(effect)
    }
}
