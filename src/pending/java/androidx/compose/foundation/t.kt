/*
 * Stores one target and a mode as a one-argument function. A call casts the target and the
 * argument to the pair of types its mode expects and passes both to the matching helper. Modes 0
 * to 4 each have their own types, and any other mode reads the argument as a Float for a scroll
 * state.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.internal.Ref

class t(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.a(target as ClickableNode, p1 as Offset)
            1 -> MarqueeModifierNode.a(target as ContentDrawScope, p1 as DrawScope)
            2 -> f(target as BasicTooltipState, p1 as DisposableEffectScope)
            3 -> BorderModifierNode.c(target as BorderModifierNode, p1 as CacheDrawScope)
            4 -> a(target as Ref.BooleanRef, p1 as TraversableNode)
            else -> ScrollState.a(target as ScrollState, p1 as Float)
        }
    }
}
