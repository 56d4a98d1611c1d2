/*
 * Packs three no-argument callbacks into one class. Invoke casts the two captured values and
 * passes them to a helper chosen by selector, and any selector other than 0 or 1 goes to the focus
 * branch.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * Shared zero-argument lambda; [selector] picks the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class ZeroArgLambda(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {
    /**
     * No argument reaches any branch; every input comes from the two fields set at construction,
     * and the helper's result is returned.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> BackgroundNode.a(
            first as BackgroundNode,
            second as ContentDrawScope,
        )

        1 -> MarqueeModifierNode.c(
            first as MarqueeSpacing,
            second as MarqueeModifierNode,
        )

        else -> FocusableNode.a(
            first as Ref.ObjectRef<Any?>,
            second as FocusableNode,
        )
    }
}
