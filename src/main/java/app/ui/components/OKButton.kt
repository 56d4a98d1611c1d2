/*
 * Draws a 44dp tall rounded button whose background color animates with its ButtonState and which
 * reacts to taps only when the state is enabled. The caller's modifier comes first, then the fixed
 * height and clip, then the click handler that the Card receives.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.ButtonState

@Composable
@JvmName("OKButton")
fun OKButton(
    buttonState: ButtonState,
    confirmText: String,
    modifier: Modifier,
    enabledColor: Color = OKTheme.colors.semantic.White,
    disabledColor: Color = OKTheme.colors.app.disabledButton,
    textColor: Color = OKTheme.colors.primary.hintPurple,
    style: TextStyle = OKTheme.cviTypography.buttonText,
    confirmAction: () -> Unit
) {
    // Only ButtonState.disabled selects disabledColor, and every other state targets textColor. A
    // state change moves the color to its new target through an animation rather than instantly.
    val backgroundColor = animateColorAsState(
        when (buttonState) {
            ButtonState.disabled -> (disabledColor)
            else -> (textColor)
        }
    )
    val shape = RoundedCornerShape(8.dp)
    // Clipping before clickable keeps the press ripple inside the rounded corners.
    val buttonModifier = modifier.height(44.dp).clip(shape)
    // Any state other than enabled leaves the card unclickable, even though only the disabled
    // state changes its color.
    Card(
        modifier = buttonModifier.clickable(buttonState == ButtonState.enabled,
            onClick = { confirmAction() }),
        shape = shape, backgroundColor = backgroundColor.value, elevation = 0.dp) {

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(confirmText, color = enabledColor, style = style)
        }


    }


}
