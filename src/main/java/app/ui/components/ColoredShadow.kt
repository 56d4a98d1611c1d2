package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A drop shadow of [color] at [alpha], blurred by [shadowRadius], under a shape whose corners are
 * rounded by [borderRadius].
 */
fun Modifier.coloredShadow(
    color: Color = Color.Black,
    alpha: Float,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
): Modifier = buildAdvancedShadow(
    shadowColor = color,
    alpha = alpha,
    cornersRadius = borderRadius,
    shadowBlurRadius = shadowRadius,
    spread = spread,
    offsetY = offsetY,
    offsetX = offsetX,
)
