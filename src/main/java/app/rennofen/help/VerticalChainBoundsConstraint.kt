/*
 * Anchors a vertical chain to the parent's top and bottom, so the chained items spread over the
 * parent's full height.
 */
package app.rennofen.help

import androidx.constraintlayout.compose.VerticalChainScope

internal object VerticalChainBoundsConstraint : (VerticalChainScope) -> Unit {
    override fun invoke(chain: VerticalChainScope) {
        chain.apply {
            bottom.linkTo(parent.bottom)
            top.linkTo(parent.top)
        }
    }
}
