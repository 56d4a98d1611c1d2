/*
 * Paints a looping shimmer placeholder: a three-stop gradient brush built from the theme's shimmer
 * colours slides diagonally as an infinite animation advances, and each recomposition hands the
 * new brush to ShimmerCard inside a ModularBox.
 */
package loading

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals
import app.compose.lambdas4.ModularBox

/**
 * Loading layout with animated shimmer cards.
 */
@Composable
fun LoadingModuleLayout(modifier: Modifier = Modifier) {
    // A fixed 1000 dp travel width, not measured from the screen; only its float value feeds the
    // offsets.
    val screenWidth = (1000).dp
    val shimmerStart = ThemeLocals.LocalColors.current.palette.AppShimmerStart
    val shimmerEnd = ThemeLocals.LocalColors.current.palette.AppShimmerEnd
    // The brighter, more opaque middle stop sits between two dimmer ends, giving a moving
    // highlight band.
    val shimmerColors = listOf(shimmerStart.copy(alpha = 0.6f), shimmerEnd.copy(alpha = 0.9f), shimmerStart.copy(alpha = 0.6f))
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs linearly from -1000 to 3000 over 2000 ms, then jumps back, so the band sweeps fully on
    // and off.
    val translateAnim by transition.animateFloat(initialValue = -screenWidth.value, targetValue = screenWidth.value * 3f, animationSpec = infiniteRepeatable(animation = tween(2000, easing = LinearEasing), repeatMode = RepeatMode.Restart), label = "translate")
    // The gradient spans 1000 px horizontally with a 20 px vertical drop; at translateAnim 500 it
    // runs from (500,0) to (1500,20).
    val brush = Brush.linearGradient(colors = shimmerColors, start = Offset(translateAnim, 0f), end = Offset(translateAnim + screenWidth.value, 20f))
    ModularBox(0.dp, modifier = modifier) { ShimmerCard(brush = brush) }
}
