/*
 * Wraps tooltip content in an animated, shifted container driven by a TooltipState2. The anchor
 * picks the slide direction for showing and hiding, and also a horizontal shift of the content.
 * The state's visible flag decides whether the content is shown. The outer box fills the screen
 * and the inner box only wraps its content, so the shift is measured from the top-start corner.
 * The same state is also given to the content through LocalTooltipHandler.
 */
package app.tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.IntOffset

import dk.brarono.common.ui.components.tooltip.TooltipAnchor

@Composable
fun Tooltip(viewModel: TooltipState2, content: @Composable () -> Unit) {
    // Both specs use the same 500 ms duration and easing. The Float spec drives the fade and the
    // IntOffset spec drives the slide, so both finish together.
    val tooltipAnimationSpec: TweenSpec<Float> =
        tween(
            durationMillis = 500,
            easing = CubicBezierEasing(0.4f, 0f, 0.6f, 1f)
        )
    val tooltipAnimationOffsetSpec: TweenSpec<IntOffset> =
        tween(
            durationMillis = 500,
            easing = CubicBezierEasing(0.4f, 0f, 0.6f, 1f)
        )

    // Entering only slides and does not fade. Top anchors use the default start offset of minus
    // half the height, so a 60 px tall tooltip starts 30 px above its place. Bottom anchors start
    // half the height below instead.
    val enterTransition: EnterTransition = when (viewModel.position.anchor) {
        TooltipAnchor.top -> slideInVertically(animationSpec = tooltipAnimationOffsetSpec)
        TooltipAnchor.topEnd -> slideInVertically(animationSpec = tooltipAnimationOffsetSpec)
        TooltipAnchor.bottom -> slideInVertically(
            animationSpec = tooltipAnimationOffsetSpec,
            initialOffsetY = { fullHeight -> fullHeight / 2 }
        )

        TooltipAnchor.bottomEnd -> slideInVertically(
            animationSpec = tooltipAnimationOffsetSpec,
            initialOffsetY = { fullHeight -> fullHeight / 2 }
        )
    }

    // Exit uses the same direction as enter for each anchor and adds a fade, so top tooltips move
    // up and bottom ones move down while they disappear.
    val exitTransition = when (viewModel.position.anchor) {
        TooltipAnchor.top -> slideOutVertically(
            animationSpec = tooltipAnimationOffsetSpec
        ) + fadeOut(tooltipAnimationSpec)
        TooltipAnchor.topEnd -> slideOutVertically(
            animationSpec = tooltipAnimationOffsetSpec
        ) + fadeOut(tooltipAnimationSpec)

        TooltipAnchor.bottom -> slideOutVertically(
            animationSpec = tooltipAnimationOffsetSpec,
            targetOffsetY = { it / 2 }
        ) + fadeOut(tooltipAnimationSpec)

        TooltipAnchor.bottomEnd -> slideOutVertically(
            animationSpec = tooltipAnimationOffsetSpec,
            targetOffsetY = { it / 2 }
        ) + fadeOut(tooltipAnimationSpec)
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .wrapContentSize().layout({ measurable, constraints ->
                    viewModel.position.anchor.let { anchor ->
                        val offset = when (anchor) {
                            // top moves the tooltip left by the target's width and topEnd moves
                            // it right. For a width of 120, that is x = -120 or x = 120. Bottom
                            // anchors stay at the origin.
                            TooltipAnchor.top ->
                                Offset(-viewModel.position.width.toFloat(), 0f)

                            TooltipAnchor.topEnd ->
                                Offset(viewModel.position.width.toFloat(), 0f)

                            else -> Offset(0f, 0f)
                        }

                        // Content is measured with the incoming constraints and the layout reports
                        // its real size, so the shift changes only where it is drawn, not the
                        // space it takes.
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            placeable.place(offset.x.toInt(), offset.y.toInt())
                        }
                    }
                })
        ) {
            // Reading visibleState here means that a change to that state starts the enter or exit
            // transition.
            AnimatedVisibility(
                visible = viewModel.visibleState.value,
                enter = enterTransition,
                exit = exitTransition,
                content = {
                    CompositionLocalProvider(LocalTooltipHandler provides viewModel) {
                        content()
                    }
                }
            )
        }
    }
}
