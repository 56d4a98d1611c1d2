/*
 * Shows a short description in the theme's sub-text style, recoloured with the app's Brown100.
 */
package app.compose.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun SubText(text: String) {
    Text(text = text, style = OKTheme.cviTypography.subTextStyle.copy(color = OKTheme.appCviColors.Brown100))
}
