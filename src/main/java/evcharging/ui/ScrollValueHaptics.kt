/*
 * Reports the value held in valueState at call time to onIndexChange and then, when enabled, plays
 * a TextHandleMove haptic tick.
 */
package evcharging.ui

import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the current value index and, if enabled, plays a haptic tick.
 */
class ScrollValueHapticsSuspendLambda(
    val onIndexChange: Function1<Int, Unit>,
    val performHaptic: Boolean,
    val hapticFeedback: HapticFeedback,
    val valueState: State<Int>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onIndexChange.invoke(valueState.value)
        // When performHaptic is false, the index is still reported but no feedback plays.
        if (performHaptic) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }

}
