package app.lottie

import androidx.compose.ui.layout.Placeable

/**
 * Places the single measured child at the layout's top-left corner.
 */
class PlacementBlock(val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
