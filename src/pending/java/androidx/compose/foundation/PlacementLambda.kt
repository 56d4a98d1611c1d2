package androidx.compose.foundation

import androidx.compose.material3.MinimumInteractiveModifierNode
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.functions.Function1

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
     * Selectors 0 and 1 take their arguments as (value, placeable, offset). The fallback uses
     * `value` as x and `offset` as y.
     */
    override fun invoke(p0: Any?): Any? {
        return when (selector) {
            0 -> ScrollNode.b(
                value,
                placeable,
                offset,
                p0 as Placeable.PlacementScope,
            )

            1 -> MinimumInteractiveModifierNode.a(
                value,
                placeable,
                offset,
                p0 as Placeable.PlacementScope,
            )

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
