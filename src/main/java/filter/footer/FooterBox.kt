/*
 * Draws a shadowed footer panel in the theme's bottom-sheet colour and places the given composable
 * content at its top-left, padded and kept clear of the navigation bar.
 */
package filter.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.ui.components.buildAdvancedShadow
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun FooterBox(modifier: Modifier, content: @Composable () -> Unit) {
    // The caller's modifier comes first, so it wraps the shadow too. The background is applied
    // before both paddings, so it fills the padded area, and navigationBarsPadding adds the system
    // bar inset on top of the fixed 46.37dp bottom padding.
    Box(
        modifier = modifier
            .buildAdvancedShadow(
                color = Color.Black,
                alpha = 0.2f,
                borderRadius = 12.dp,
                offsetY = (-1).dp
            )
            .background(OKTheme.colors.uiColors.bottomSheet)
            .padding(start = 20.dp, top = 25.63f.dp, end = 20.dp, bottom = 46.37f.dp)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
