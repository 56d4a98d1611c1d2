/*
 * Wraps clickable so that one click is handled and further clicks are dropped until the next
 * composition frame re-enables them. A remembered flag is cleared when a click is handled, and a
 * LaunchedEffect keyed on that flag sets it back to true. Taps that arrive before that effect runs
 * find the flag false and do nothing.
 */
package app.ui.components

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableOnceNoDefaultIndication(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier = composed(
    inspectorInfo = { properties["onClick"] = onClick },
    factory = {
        var clickEnabled by remember { mutableStateOf(true) }
        // Lets the next click through again after a handled click
        LaunchedEffect(clickEnabled) {
            // The effect also runs on first composition, when the flag is already true, so this
            // check makes that run do nothing.
            if (!clickEnabled) {
                clickEnabled = true
            }
        }
        // Ignores further clicks until clicking is enabled again
        val onClickOnce: () -> Unit = remember(onClick) {
            {
                if (clickEnabled) {
                    // The flag is cleared before onClick runs, so a second tap in the same frame
                    // sees false and is ignored even if onClick is slow.
                    clickEnabled = false
                    onClick()
                }
            }
        }
        clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = onClickOnce,
        )
    },
)
