/*
 * Supplies composable check and logo icon lambdas and a press bounce modifier. The modifier
 * remembers a nullable press state and an animatable scale starting at 1. It hands that state to a
 * pointer handler. A LaunchedEffect keyed on the state value restarts a spring animation toward
 * the matching scale. The graphics layer reads the animated scale to shrink and restore the
 * content.
 */
package dk.brarono.microonboarding.finished

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import chart.bar.PointerGestureHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Pads the caller's modifier by 8dp before drawing the tinted check icon, with "Check" as its
 * content description.
 */
internal val checkIcon: @Composable (Modifier) -> Unit = { modifier ->
    val padding = modifier.padding(8.dp)
    Icon(
        painterResource(id = R.drawable.ic_onboarding_check),
        "Check",
        padding,
        tint = OKTheme.okCviColors.iconTint
    )
}

/**
 * Draws exactly what checkIcon draws.
 */
internal val finishedCheckIcon: @Composable (Modifier) -> Unit = { modifier ->
    val padding = modifier.padding(8.dp)
    Icon(
        painterResource(id = R.drawable.ic_onboarding_check),
        "Check",
        padding,
        tint = OKTheme.okCviColors.iconTint
    )
}

/**
 * Unlike the check icons, it adds no padding and has no content description.
 */
internal val findLogoIcon: @Composable (Modifier) -> Unit = { modifier ->
    Icon(
        painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_find_logo),
        null,
        modifier,
        tint = OKTheme.okCviColors.iconTint
    )
}

private fun Modifier.bounceClickEffect() = composed {
    // Starts as null, neither pressed nor idle, so the first effect run animates from 1f toward
    // 1f.
    val state = remember { mutableStateOf<ButtonState?>(null) }
    val animatedScaleFactor = remember { Animatable(1f) }
    val stateValue = state.value
    // Keyed on the state value, so each change cancels the running spring and starts a new one
    // from the current scale.
    LaunchedEffect(stateValue, block = PressScaleAnimation(animatedScaleFactor, state))
    // The scale is read inside the layer block, so animation frames update the layer without
    // recomposing.
    graphicsLayer {
        scaleX = animatedScaleFactor.value
        scaleY = animatedScaleFactor.value
    }.pointerInput(stateValue, remember { PointerGestureHandler(state, 1) })
}

/**
 * Pressed targets 0.9f with a stiff, medium-bouncy spring, while Idle or null targets 1f with a
 * very soft, highly bouncy spring, so a release springs back slowly with overshoot.
 */
private fun PressScaleAnimation(
    scaleFactorAnimatable: Animatable<Float, AnimationVector1D>,
    pressState: MutableState<ButtonState?>
): suspend CoroutineScope.() -> Unit = {
    scaleFactorAnimatable.animateTo(
        targetValue = if (pressState.value == ButtonState.Pressed) 0.9f else 1f,
        animationSpec = if (pressState.value == ButtonState.Pressed) {
            SpringSpec(
                    stiffness = Spring.StiffnessHigh,
                    dampingRatio = Spring.DampingRatioMediumBouncy
                )
        } else {
            SpringSpec(
                    stiffness = Spring.StiffnessVeryLow,
                    dampingRatio = Spring.DampingRatioHighBouncy
                )
        }
    )
}
