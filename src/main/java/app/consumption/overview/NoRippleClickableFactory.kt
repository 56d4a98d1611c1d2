/*
 * Makes a Modifier clickable with no press indication, wrapping onClick in ActionWrapper together
 * with a numeric kind derived from variant.
 */
package app.consumption.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * No-ripple clickable; [variant] selects the kind of action handed to the click handler.
 */
class NoRippleClickableFactory(
    val variant: Int,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Variants 0 to 5 pass through unchanged, 6 becomes 9, 7 becomes 11, and any other value,
        // negatives included, becomes 12.
        val kind = when (variant) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 9
            7 -> 11
            else -> 12
        }
        // remember keeps one source per call site across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ActionWrapper(kind, onClick) as () -> Unit,
        )
    }
}
