/*
 * Turns Compose State values into coroutine blocks that pass the current value to a callback. Each
 * block reports the value as it stands when the block runs; later changes are not reported unless
 * the block runs again.
 */
package app.composables

import androidx.compose.runtime.State
import app.popover.BottomConstraint
import app.popover.DaldaTraHeaderState
import kotlinx.coroutines.CoroutineScope

internal fun State<Boolean>.observeState(onValueChange: (Boolean) -> Unit): suspend CoroutineScope.() -> Unit = {
    onValueChange(value)
}

internal fun State<DaldaTraHeaderState>.observeHeaderState(
    onValueChange: (DaldaTraHeaderState) -> Unit
): suspend CoroutineScope.() -> Unit = {
    // Only read, the value itself is not used
    BottomConstraint.value
    onValueChange(value)
}
