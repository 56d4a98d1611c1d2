/*
 * Holds a color and a label. When invoked inside an AnimatedContent scope, it shows either a 24 dp
 * progress spinner or the label in the theme's button text style, both tinted with that color.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.OKThemeLocals

class OKGreenButtonContent(val color: Color, val text: String) {

        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            isActive: Boolean,
        ) {
            // isActive selects the loading state: true shows only the spinner, and false shows
            // only the text.
            if (isActive) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = color,
                )
            } else {
                Text(
                    text = text,
                    color = color,
                    style = OKThemeLocals.LocalCviTypography.current.button
                )
            }
        }
    }
