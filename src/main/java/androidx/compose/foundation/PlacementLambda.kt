package androidx.compose.foundation

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.functions.Function1
import kotlin.math.roundToInt

/**
 * Shared placement lambda; [selector] picks the body that runs.
 */
class PlacementLambda(
    @JvmField val value: Int,
    @JvmField val offset: Int,
    @JvmField val selector: Int,
    @JvmField val placeable: Placeable,
) : Function1<Any?, Any?> {

    /**
     * Fixes selector 1, the MinimumInteractiveModifierNode branch.
     */
    constructor(value: Int, offset: Int, placeable: Placeable) : this(value, offset, 1, placeable)

    /**
     * Selector 0 is ScrollNode's content placement (at x `value`, y `offset`, with a layer);
     * selector 1 MinimumInteractiveModifierNode's, which centres the placeable in a box `value`
     * wide and `offset` high. The fallback uses `value` as x and `offset` as y.
     */
    override fun invoke(p0: Any?): Any? {
        return when (selector) {
            0 -> {
                with(p0 as Placeable.PlacementScope) {
                    placeable.placeRelativeWithLayer(value, offset)
                }
                Unit
            }

            1 -> {
                val centerX = ((value - placeable.width) / 2f).roundToInt()
                val centerY = ((offset - placeable.height) / 2f).roundToInt()
                with(p0 as Placeable.PlacementScope) {
                    placeable.place(centerX, centerY)
                }
                Unit
            }

            else -> {
                // placeRelative mirrors x in right-to-left layouts. Every selector other than 0
                // and 1 lands here.
                with(p0 as Placeable.PlacementScope) {
                    placeable.placeRelative(value, offset)
                }
                Unit
            }
        }
    }
}
