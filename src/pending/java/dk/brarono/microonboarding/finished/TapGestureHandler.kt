/*
 * Wires a tap-driven confetti burst into Compose pointer input: each run starts tap detection
 * whose callback is a branch-0 DispatchLambda over these six values, so each tap may add a burst
 * and always calls onTap.
 */
package dk.brarono.microonboarding.finished

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(
    val onTap: () -> Unit,
    val sourceItems: List<Any?>,
    val sourceColors: List<Any?>,
    val sizeState: MutableState<Any?>,
    val normalizedOffsetState: MutableState<Any?>,
    val particlesState: MutableState<Any?>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // The arguments keep their order, and the object is cast to the Offset callback that tap
        // detection takes.
        detectTapGestures(
            onTap = DispatchLambda(
                onTap,
                sourceItems,
                sourceColors,
                sizeState,
                normalizedOffsetState,
                particlesState,
            ) as (Offset) -> Unit
        )
    }
}
