/*
 * Pins a child to the parent's end edge; linking both its top and bottom to the parent centres it
 * vertically.
 */
package app.rennofen.help

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopEndLayout : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end,)
            bottom.linkTo(parent.bottom)
        }
    }
}
