/*
 * Wraps WashSafetyInfoContent as AnimatedVisibility content, handing flags on as its acceptText
 * argument; the animation scope itself is not used.
 */
package app.wash.safety

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.popover.DaldaTraHeaderState

fun WashSafetyInfoAnimatedContent(
    content: DaldaTraHeaderState,
    onAccept: () -> Unit,
    onReadMore: () -> Unit,
    flags: Int,
): @Composable (AnimatedVisibilityScope.() -> Unit) {
    return {
        WashSafetyInfoContent(
            content,
            onAccept, onReadMore,
            acceptText = flags,
        )
    }
}
