package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import dk.brarono.common.designsystem.theme.OKTheme
import androidx.compose.ui.unit.dp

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

/**
 * This colour as a solid brush.
 */
fun Color.toBrush(): Brush = toSolidBrush()

/**
 * The large body text style.
 */
fun bodyLarge(): TextStyle = OKTheme.typography.bodyLarge

/** The spacing of page content, and the brushes that screens paint with theme colours. */
object AppSpacing {
    val pageHorizontalPadding = 16.dp
    val contentSpacingSmall = 8.dp

    fun brush(color: Color): Brush = color.toSolidBrush()

    fun toBrush(color: Color): Brush = color.toSolidBrush()

    /** A top-to-bottom gradient from [color] to the same colour at half opacity. */
    fun gradientOf(color: Color): Brush = Brush.verticalGradient(listOf(color, color.copy(alpha = 0.5f)))

    fun toColor(color: Color): Color = color
}
