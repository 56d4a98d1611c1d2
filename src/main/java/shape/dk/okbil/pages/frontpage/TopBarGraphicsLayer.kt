package shape.dk.okbil.pages.frontpage

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The front page top bar's layer fades with the scroll: [alpha] gives the current opacity
 * (a number from 0 to 1) each time the layer is drawn.
 */
fun applyTopBarGraphicsLayer(alpha: () -> Any?, scope: GraphicsLayerScope) {
    scope.alpha = (alpha() as Number).toFloat()
}
