package ev.filter.ui

import androidx.compose.runtime.MutableState

class StateSetterFunction(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // kind 1 ignores its argument and always sets the flag
        when (kind) {
            // Any kind except 1 casts the argument, so a non-Boolean argument throws
            // ClassCastException.
            0 -> state.value = p1 as Boolean
            1 -> state.value = true
            else -> state.value = p1 as Boolean
        }
    }
}
