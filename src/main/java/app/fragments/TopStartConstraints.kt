/*
 * Pins an element to the parent's top-start corner.
 */
package app.fragments

import androidx.constraintlayout.compose.ConstrainScope

internal val TopStartConstraints: (ConstrainScope) -> Unit = {
    it.top.linkTo(it.parent.top)
    it.start.linkTo(it.parent.start)
}
