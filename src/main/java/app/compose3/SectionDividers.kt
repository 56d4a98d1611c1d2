@file:JvmName("SectionDividers")

package app.compose3

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.theme.OKThemeLocals

/**
 * Draws a horizontal divider in the theme's divider colour; an omitted modifier means
 * Modifier.Companion.
 */
@Composable
fun endSectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier, color = OKThemeLocals.LocalColors.current.uiColors.dividerLineColor)
}
