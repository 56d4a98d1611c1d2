/*
 * Calls onMatch only when flag's current value fits the mode. Modes 0 and 2 and any unlisted mode
 * need false, and mode 1 needs a ScheduleUiStateReady.
 */
package app.charging.schedule

import androidx.compose.runtime.State
import app.ui.previews.ScheduleUiStateReady

class StateGateCoroutine(private val onMatch: () -> Unit, private val flag: State<Any?>, private val mode: Int) {
    fun invoke() { when (mode) {
        0 -> if (flag.value == false) onMatch()
        1 -> if (flag.value is ScheduleUiStateReady) onMatch()
        2 -> if (flag.value == false) onMatch()
        // Mode 3 needs the value to be a Boolean; otherwise the cast throws.
        3 -> if (flag.value as Boolean) onMatch()
        else -> if (flag.value == false) onMatch()
    } }
}
