/*
 * Holds a Long, three objects and a mode as a one-argument function. Each call casts the argument
 * and forwards it, with the captured values, to a drawing or paragraph helper chosen by the mode.
 * Modes 0 to 2 expect a draw scope and pass the Long after the first two values. Any other mode
 * expects paragraph info and passes the Long first. The primary constructor is private, so
 * instances come only from the two secondary constructors.
 */
package androidx.compose.foundation

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.b
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.f
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.jvm.internal.Ref

class q private constructor(
    @JvmField val mode: Int,
    @JvmField val value: Long,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = p1 as ContentDrawScope
                BorderModifierNode.e(
                    first as Rect,
                    second as Ref.ObjectRef<*>,
                    value,
                    third as ColorFilter,
                    scope
                )
            }
            1 -> {
                val scope = p1 as DrawScope
                b(
                    first as PullRefreshState,
                    second as State<*>,
                    value,
                    third as Path,
                    scope
                )
            }
            2 -> {
                val scope = p1 as DrawScope
                f(
                    first as FloatProducer,
                    second as State<*>,
                    value,
                    third as Path,
                    scope
                )
            }
            else -> {
                val info = p1 as ParagraphInfo
                MultiParagraph.a(
                    value,
                    first as FloatArray,
                    second as Ref.IntRef,
                    third as Ref.FloatRef,
                    info
                )
            }
        }
    }

     /**
      * Callers list the captured values around the Long in the order the drawing helpers read
      * them, with the mode last; this constructor only moves the mode and the Long to the front.
      */
     constructor(first: Any?, second: Any?, value: Long, third: Any?, mode: Int) : this(
         mode,
         value,
      first,
      second,
      third,
    )

    /**
     * Fixes mode 3, the paragraph-info branch, which reads the Long together with a FloatArray and
     * two mutable refs.
     */
    constructor(value: Long, first: FloatArray, second: Ref.IntRef, third: Ref.FloatRef) : this(
        3,
        value,
        first,
        second,
        third,
    )
}
