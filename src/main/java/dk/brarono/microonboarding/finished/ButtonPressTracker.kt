/*
 * Moves a shared button state one step per track call: from idle it waits for a down and sets
 * Pressed, from pressed it waits for an up or cancellation and sets Idle.
 */
package dk.brarono.microonboarding.finished

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal class ButtonPressTracker(
    private val buttonState: MutableState<ButtonState>,
) {

    suspend fun AwaitPointerEventScope.track() {
        if (buttonState.value == ButtonState.Pressed) {
            waitForUpOrCancellation()
            buttonState.value = ButtonState.Idle
        } else {
            // Downs already consumed elsewhere count too.
            awaitFirstDown(requireUnconsumed = false)
            buttonState.value = ButtonState.Pressed
        }
    }
}
