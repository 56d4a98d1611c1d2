package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shadow description (the Kotlin form of the decompiled ShadowProperties.java, which stays in
 * src/pending/java). Offsets default to 0 dp, so a shadow built from the four main values is
 * centred; spread defaults to 0 dp.
 */
data class ShadowProperties(
    val color: Color,
    val alpha: Float,
    val cornersRadius: Dp,
    val shadowBlurRadius: Dp,
    val offsetY: Dp = 0.dp,
    val offsetX: Dp = 0.dp,
    val spread: Dp = 0.dp,
)
