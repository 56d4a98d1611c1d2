/*
 * Draws a Material 3 button 44 dp high with the theme's medium shape. It uses the gray button
 * background from appCViColors as container color and GRAY_BUTTON_CONTENT as content color, and
 * shows the given text as its label.
 */
package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor

@Composable
fun OKGrayButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The fixed height is chained after the caller's modifier rather than replacing it.
    val modifier1 = modifier.height(44.dp)
    val colors1 = OKThemeAccessor.appCViColors
    val containerColor1 = colors1.gray.buttonBackground

    val colors2 = OKThemeAccessor.colors
    // Only container and content colors are set, so disabled colors keep the ButtonDefaults
    // values.
    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor1,
        contentColor = colors2.GRAY_BUTTON_CONTENT,
    )
    val shapes = OKThemeAccessor.shapes
    Button(
        onClick = onClick,
        modifier = modifier1,
        enabled = enabled,
        shape = shapes.Medium,
        colors = colors,
        content = { Text(text = text) },
    )
}
