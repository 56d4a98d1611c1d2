package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Extension functions for common theme operations
fun Color.toAndroidColor(): android.graphics.Color =
    android.graphics.Color.valueOf(
        red,
        green,
        blue,
        alpha,
    )

/**
 * Convert a Compose Color to a Brush of a single solid color.
 */
fun Color.toSolidBrush(): Brush = Brush.linearGradient(listOf(this, this))

object AppSpacing {
}
