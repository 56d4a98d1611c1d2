/*
 * Makes a Modifier clickable with no press indication, passing the enabled flag and the view model
 * to SelectionResetAction as the click handler.
 */
package app.consumption.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.consumption.overview2.BrareRixSheetsViewModel

/**
 * No-ripple clickable: a remembered interaction source and no indication.
 */
class NoRippleClickableModifier(
    val enabled: Boolean,
    val action: BrareRixSheetsViewModel,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source per call site across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // The clickable itself stays enabled, since enabled is not passed to it.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = SelectionResetAction(enabled, action),
        )
    }
}
