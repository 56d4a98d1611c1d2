/*
 * Plays a press bounce on a shared scale: if the button state reads Idle, scale animates to 1.15
 * and then back to 1.0, and it is snapped to 1.0 afterwards or before any failure is rethrown.
 */
package dk.brarono.microonboarding.finished

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState

internal class PressScaleAnimation(
    private val scaleAnimatable: Animatable<Float, *>,
    private val buttonState: MutableState<ButtonState>,
) {

    suspend fun run() {
        try {
            if (buttonState.value == ButtonState.Idle) {
                scaleAnimatable.animateTo(1.15F)
                scaleAnimatable.animateTo(1.0F)
            }
        } catch (t: Throwable) {
            scaleAnimatable.snapTo(1.0F)
            throw t
        }
        scaleAnimatable.snapTo(1.0F)
    }
}
