package components.header

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first

/**
 * FlowConfirmationHeaderIcon
 *
 * Header icon for flow confirmations. The icon fades and scales in once
 * [triggerAnimation] becomes true; in inspection mode it is shown fully.
 */
@Composable
fun FlowConfirmationHeaderIcon(
    @DrawableRes icon: Int?,
    triggerAnimation: Boolean,
    modifier: Modifier,
    iconModifier: Modifier = Modifier
) {
    val inspection = LocalInspectionMode.current
    // Starts at 1 in inspection mode so the icon is fully visible where effects don't run.
    val animationValue = remember { Animatable(if (inspection) 1f else 0f) }
    // Lets the effect below, which starts only once, read the latest triggerAnimation without
    // being restarted when it changes.
    val rememberedUpdatedState = rememberUpdatedState(triggerAnimation)

    Box(
        modifier = modifier.graphicsLayer {
            alpha = animationValue.value
            scaleX = animationValue.value
            scaleY = animationValue.value
        },
        contentAlignment = Alignment.TopStart
    ) {
        // icon must be non-null here; a null value throws.
        Image(
            painter = painterResource(icon!!),
            contentDescription = null,
            modifier = iconModifier.align(Alignment.Center)
        )
    }

    // Keyed on Unit, so it runs once. first { it } suspends until the trigger is true, and setting
    // it back to false later does not reverse the animation.
    LaunchedEffect(Unit) {
        // Wait until the animation is triggered, then animate in
        snapshotFlow { rememberedUpdatedState.value }.first { it }
        animationValue.animateTo(1f)
    }
}

/**
 * ProductConfirmationHeaderIcon
 *
 * Header icon for product confirmations. Draws the given drawable resource
 * at 54dp, centered, with the same appear animation as
 * [FlowConfirmationHeaderIcon]. Nothing is drawn when [icon] is null.
 */
@Composable
fun ProductConfirmationHeaderIcon(
    @DrawableRes icon: Int?,
    triggerAnimation: Boolean,
    modifier: Modifier
) {
    val inspection = LocalInspectionMode.current
    val animationValue = remember { Animatable(if (inspection) 1f else 0f) }
    val rememberedUpdatedState = rememberUpdatedState(triggerAnimation)

    Box(
        modifier = modifier.graphicsLayer {
            alpha = animationValue.value
            scaleX = animationValue.value
            scaleY = animationValue.value
        },
        contentAlignment = Alignment.TopStart
    ) {
        if (icon != null) {
            // Render the actual product icon
            DrawableImage(
                modifier = Modifier
                    .size(54.dp)
                    .align(Alignment.Center),
                drawableRes = icon
            )
        }
    }

    LaunchedEffect(Unit) {
        // Wait until the animation is triggered, then animate in
        snapshotFlow { rememberedUpdatedState.value }.first { it }
        animationValue.animateTo(1f)
    }
}

/**
 * Draws a drawable resource onto a canvas; draws nothing if the resource
 * cannot be loaded.
 */
@Composable
fun DrawableImage(
    modifier: Modifier,
    @DrawableRes drawableRes: Int
) {
    // If the drawable is null, nothing is emitted, so the modifier's size takes up no space.
    val drawable = AppCompatResources.getDrawable(LocalContext.current, drawableRes) ?: return

    Canvas(modifier) {
        drawIntoCanvas { canvas ->
            drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
            // Drawable.draw needs the platform canvas.
            drawable.draw(canvas.nativeCanvas)
        }
    }
}
