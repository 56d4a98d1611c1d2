/*
 * Offers clickableOnce with default arguments. It resolves the indication from the parameter or
 * the composition's default, then hands the call to clickableOnceNoDefaultIndication, which
 * handles one click per frame.
 */
package app.ui.components

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableOnce(
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    indication: IndicationNodeFactory? = null,
    onClick: () -> Unit,
): Modifier = this.composed(
    inspectorInfo = { properties["onClick"] = onClick },
    factory = {
        // Falls back to the current default indication when none is given
        val resolvedIndication = indication ?: LocalIndication.current
        clickableOnceNoDefaultIndication(interactionSource, resolvedIndication, enabled, onClick)
    },
)
