package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.theme.ShadowProperties

/**
 * `offsetX` is not taken from the properties, so shadows built here are only offset vertically.
 */
fun Modifier.advancedShadow(shadow: ShadowProperties) = buildAdvancedShadow(
    shadowColor = shadow.color,
    alpha = shadow.alpha,
    cornersRadius = shadow.cornersRadius,
    shadowBlurRadius = shadow.shadowBlurRadius,
    spread = shadow.spread,
    offsetY = shadow.offsetY
)

/**
 * The shadow of [buildAdvancedShadow] for callers that give its values one by one under this
 * name; `blurRadius` is another name for the blur radius.
 */
fun Modifier.advancedShadow(
    shadowColor: Color = Color.Black,
    alpha: Float,
    cornersRadius: Dp = 0.dp,
    shadowBlurRadius: Dp = 0.dp,
    spread: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    blurRadius: Dp = shadowBlurRadius
) = buildAdvancedShadow(
    shadowColor = shadowColor,
    alpha = alpha,
    cornersRadius = cornersRadius,
    shadowBlurRadius = blurRadius,
    spread = spread,
    offsetY = offsetY,
    offsetX = offsetX
)

/**
 * Callers name the colour, corner radius, blur radius and offsets in several ways; each later
 * name defaults to the earlier one, so whichever name a caller passes is the value used.
 */
fun Modifier.buildAdvancedShadow(
    shadowColor: Color = Color.Black,
    alpha: Float,
    cornersRadius: Dp = 0.dp,
    shadowBlurRadius: Dp = 0.dp,
    spread: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    color: Color = shadowColor,
    cornerRadius: Dp = cornersRadius,
    borderRadius: Dp = cornerRadius,
    shadowRadius: Dp = shadowBlurRadius,
    blurRadius: Dp = shadowRadius,
    shadowOffsetY: Dp = offsetY,
    shadowOffsetX: Dp = offsetX
): Modifier {
    val shape = RoundedCornerShape(borderRadius)

    // This replaces the colour's own alpha instead of scaling it. For example, a colour at 0.5
    // alpha with `alpha` 0.2 ends up at 0.2.
    val shadowColorWithAlpha = color.copy(alpha = alpha)

    return this.dropShadow(
        shape,
        Shadow(
            radius = blurRadius,
            color = shadowColorWithAlpha,
            spread = spread,
            offset = DpOffset(shadowOffsetX, shadowOffsetY)
        )
    )
}

/**
 * The shadow builders above in the form callers reach them as members, with the modifier passed
 * first. [buildAdvancedShadow] also takes the names some callers give the blur radius
 * (`elevation`, `smallerElevation`, `radius`); each later name defaults to the earlier one.
 */
object ShadowModifiers {

    fun advancedShadow(modifier: Modifier, shadow: ShadowProperties): Modifier =
        modifier.advancedShadow(shadow)

    fun buildAdvancedShadow(
        modifier: Modifier,
        shadowColor: Color = Color.Black,
        alpha: Float,
        cornersRadius: Dp = 0.dp,
        shadowBlurRadius: Dp = 0.dp,
        spread: Dp = 0.dp,
        offsetY: Dp = 0.dp,
        offsetX: Dp = 0.dp,
        color: Color = shadowColor,
        cornerRadius: Dp = cornersRadius,
        borderRadius: Dp = cornerRadius,
        elevation: Dp = shadowBlurRadius,
        smallerElevation: Dp = elevation,
        radius: Dp = smallerElevation,
        shadowRadius: Dp = radius,
        blurRadius: Dp = shadowRadius,
        shadowOffsetY: Dp = offsetY,
        shadowOffsetX: Dp = offsetX
    ): Modifier = modifier.buildAdvancedShadow(
        color = color,
        alpha = alpha,
        borderRadius = borderRadius,
        blurRadius = blurRadius,
        spread = spread,
        shadowOffsetY = shadowOffsetY,
        shadowOffsetX = shadowOffsetX
    )
}
