/*
 * Draws an animated shimmer over content while it is loading. rememberShimmerBrush runs an endless
 * transition that slides a gradient band sideways, and it returns a lambda that yields the current
 * brush. LoadingShimmerEffect builds the gradient colours and passes that lambda to its content.
 * ShimmerOverlay switches between the plain content and an invisible copy of it covered by the
 * shimmer.
 */
package ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@Composable
fun LoadingShimmerEffect(
    color: Color? = null,
    content: @Composable (() -> Brush) -> Unit
) {
    // The three stops run dim, bright, dim (alpha 0.6, 0.9, 0.6), so the bright band sits in the
    // middle of the gradient; a null color falls back to the theme's shimmer base and highlight.
    val brush = when (color) {
        null -> {
            val base = AppTheme.colors.palette.shimmerBase
            val highlight = AppTheme.colors.palette.shimmerHighlight
            listOf(
                base.copy(alpha = 0.6f),
                highlight.copy(alpha = 0.9f),
                base.copy(alpha = 0.6f),
            )
        }

        else -> listOf(
            color.copy(alpha = 0.6f), color.copy(alpha = 0.9f), color.copy(alpha = 0.6f)
        )
    }
    content(
        rememberShimmerBrush(
            colors = brush
        )
    )
}

/**
 * Shows [content] for the current state. While [isLoading] is true for that state, the content
 * keeps its size but is hidden and covered by an animated shimmer.
 */
@Composable
fun <T> ShimmerOverlay(
    targetState: T,
    isLoading: (T) -> Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<T>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    color: Color? = null,
    content: @Composable (T) -> Unit
) {
    // Keying on isLoading plays the transition only when the loading flag flips, not on every
    // change of targetState.
    AnimatedContent(targetState = targetState,
        transitionSpec = transitionSpec,
        modifier = modifier,
        label = "ShimmerOverlay",
        contentKey = { isLoading(it) },
        content = {
            if (isLoading(it)) {
                Box(contentAlignment = Alignment.TopStart) {
                    // Drawing the content at zero alpha keeps its measured size, so the
                    // matchParentSize shimmer box covers exactly that area.
                    Box(Modifier.alpha(0.0f), contentAlignment = Alignment.TopStart) {
                        content(it)
                    }
                    LoadingShimmerEffect(color) { brush ->
                        Box(
                            Modifier
                                .matchParentSize()
                                .background(backgroundColor)
                                .background(brush()),
                            content = {}
                        )
                    }
                }
            } else {
                content(it)
            }
        })
}

@Composable
fun rememberShimmerBrush(colors: List<Color>): () -> Brush {
    // width.value is used directly as a pixel offset, so the band is 1000 px wide. The start moves
    // linearly from -1000 to 3000 over 2000 ms, which is 2 px per ms, and then restarts.
    val width = 1000.dp

    val transition = rememberInfiniteTransition(label = "shimmer")
    val translateAnimation by transition.animateFloat(
        initialValue = -width.value,
        targetValue = 3 * width.value,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "translate"
    )

    // The end point sits 20 px lower than the start, which tilts the gradient slightly.
    val brush = rememberUpdatedState(
        Brush.linearGradient(
            colors = colors,
            start = Offset(translateAnimation, 0f),
            end = Offset(translateAnimation + width.value, 20f)
        )
    )

    // The lambda is created once and reads the state when called, so it stays the same object
    // across recompositions while returning the newest brush.
    return remember { { brush.value } }
}
