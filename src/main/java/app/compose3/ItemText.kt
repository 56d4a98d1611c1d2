/*
 * Renders one piece of item text in the theme's title style, recoloured with the theme's highlight
 * text colour and given a fixed 20 sp line height.
 */
package app.compose3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.OKThemeLocals

@Composable
fun ItemText(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        style = OKThemeLocals.cviTypography.current.title.copy(
            color = OKThemeLocals.colors.current.textColors.highlight,
            lineHeight = 20.sp
        ),
    )
}
