/*
 * Sets a Compose boolean state to true after a pause: kind 0 always waits 300 ms, and any other
 * kind returns at once if the flag is already true, otherwise waits 500 ms.
 */
package app.compose.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedFlagSetter(private val flag: MutableState<Boolean>, private val kind: Int) {

    suspend fun run() {
        when (kind) {
            0 -> {
                delay(300L)
                flag.value = true
            }
            else -> {
                if (flag.value) {
                    return
                } else {
                    delay(500L)
                    flag.value = true
                }
            }
        }
    }
}
