/*
 * Builds graphics-layer lambdas that drive a layer's alpha and both scales from one animated
 * value, so 0 is invisible and collapsed and 1 is fully shown at normal size; both builders set
 * identical properties.
 */
package dk.brarono.microonboarding.finished

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The animatable is read inside the lambda, so each layer update uses its current value rather
 * than one captured at creation.
 */
internal fun FadeScaleGraphicsLayerLambda(scaleFactorAnimatable: Animatable<Float, AnimationVector1D>) = { scope: GraphicsLayerScope ->
    scope.alpha = scaleFactorAnimatable.value
    scope.scaleX = scaleFactorAnimatable.value
    scope.scaleY = scaleFactorAnimatable.value
}

internal fun PopInGraphicsLayerLambda(scaleFactorAnimatable: Animatable<Float, AnimationVector1D>) = { scope: GraphicsLayerScope ->
    scope.alpha = scaleFactorAnimatable.value
    scope.scaleX = scaleFactorAnimatable.value
    scope.scaleY = scaleFactorAnimatable.value
}
