package androidx.compose.animation.core

import androidx.compose.runtime.MutableFloatState
import androidx.databinding.ObservableFloat

/**
 * Shared callback; [kind] selects which body runs with the two captured values.
 */
class b_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Copies the observable corner radius into its Compose state.
            17 -> (first as MutableFloatState).floatValue = (second as ObservableFloat).get()
        }
    }
}
