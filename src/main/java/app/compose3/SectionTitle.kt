/*
 * Shows a section heading as Text in the theme's title style, unchanged, with the caller's
 * modifier applied.
 */
package app.compose3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.OKThemeLocals

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        style = OKThemeLocals.cviTypography.current.title,
    )
}
