/*
 * Pins an element to the parent's top, bottom and end edges.
 */
package app.fragments

import androidx.constraintlayout.compose.ConstrainScope

internal val FillParentConstraints: (ConstrainScope) -> Unit = {
    it.top.linkTo(it.parent.top)
    it.bottom.linkTo(it.parent.bottom)
    it.end.linkTo(it.parent.end)
}
