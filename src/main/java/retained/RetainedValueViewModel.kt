package retained

import androidx.lifecycle.ViewModel

/**
 * Holds one value across its owner's configuration changes (a screen's callback that can't go into
 * its arguments). It starts empty (null).
 */
class RetainedValueViewModel : ViewModel() {
    private var value: Any? = null

    /** The value held, as the type the caller reads it as. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(): T = value as T

    fun set(value: Any?) {
        this.value = value
    }
}
