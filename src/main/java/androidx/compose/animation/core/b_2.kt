package androidx.compose.animation.core

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.databinding.ObservableFloat

/**
 * Shared callback; [kind] selects which body runs with the two captured values.
 */
class b_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Copies the observable corner radius into its Compose state.
            17 -> (first as MutableFloatState).floatValue = (second as ObservableFloat).get()
            // The sign-up screen's action button has appeared over the form: the form scrolls up
            // by the button's height (56dp plus its 16dp margins), in pixels of the density.
            24 -> {
                val scrollState = second as ScrollState
                scrollState.dispatchRawDelta(with(first as Density) { (56.dp + 32.dp).toPx() })
            }
        }
    }
}
