/*
 * One Function1 object whose behaviour is picked by kind, fed by the float result and two untyped
 * slots, frt and snd. Kind 0 stores the node width minus result dp into a float state, and any
 * kind other than 0 to 3 stores the node height in dp minus result into a Dp state. Kind 1 passes
 * a frame time to a private frame step of UpdatableAnimationState by reflection. Kind 2 drives a
 * lazy layout scroll from an animation, and kind 3 places chart items. Each constructor fixes the
 * slot types that the matching branch casts to.
 */
package app.compose.lambdas

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartItemPosition
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

@Suppress("UNCHECKED_CAST")
class LayoutLambda : Function1<Any?, Any?> {

    /**
     * Selects the branch of invoke; the second and third constructors fix it at 2 and 3, and the
     * first accepts any value.
     */
    val kind: Int
    /**
     * The expected type of frt and snd depends on kind, and a mismatch fails with a
     * ClassCastException inside invoke.
     */
    val frt: Any?
    val result: Float
    val snd: Any?

    constructor(result: Float, kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.frt = first
        this.result = result
        this.snd = second
    }

    constructor(result: Float, first: Ref.FloatRef, second: LazyLayoutScrollScope) {
        kind = 2
        this.result = result
        frt = first
        snd = second
    }

    constructor(first: ArrayList<*>, second: ArrayList<*>, result: Float) {
        kind = 3
        frt = first
        snd = second
        this.result = result
    }

    override fun invoke(info: Any?): Any? {
        return when (kind) {
            0 -> {
                info as LayoutCoordinates
                val density = frt as Density
                // Converts result from dp to pixels; for example, result 16 at density 2 gives 32
                // px, so a node 300 px wide stores 268.
                val width = with(density) { Dp(result).toPx() }
                (snd as MutableFloatState).floatValue = info.size.width - width
                Unit
            }
            1 -> {
                // The library's own frame step of animateToZero, a private lambda body of its class.
                UpdatableAnimationState::class.java.getDeclaredMethod(
                    "animateToZero\$lambda\$1",
                    UpdatableAnimationState::class.java,
                    Float::class.javaPrimitiveType,
                    Function1::class.java,
                    Long::class.javaPrimitiveType
                ).also { it.isAccessible = true }.invoke(
                    null,
                    frt as UpdatableAnimationState,
                    result,
                    snd as Function1<Float, Unit>,
                    info as Long
                )
            }
            2 -> {
                // The final scroll step of animateScrollToItem: follows the animation up to the
                // target distance (result), stopping it once a step is not fully consumed.
                val prev = frt as Ref.FloatRef
                val anim = info as AnimationScope<Float, AnimationVector1D>
                // Clamps the animated value so it never passes the target; for example, target 100
                // with anim.value 104 gives 100, and a zero target always yields 0.
                val value = when {
                    result > 0F -> anim.value.coerceAtMost(result)
                    result < 0F -> anim.value.coerceAtLeast(result)
                    else -> 0F
                }
                // Only the change since the previous frame is scrolled, measured against prev,
                // which carries the total across frames.
                val delta = value - prev.element
                val consumed = (snd as LazyLayoutScrollScope).scrollBy(delta)
                // Stops when the scroll was only partly consumed or when clamping changed the
                // value, meaning the target was reached.
                if (delta != consumed || value != anim.value) anim.cancelAnimation()
                // prev advances by the requested delta, not by the amount actually consumed.
                prev.element += delta
                Unit
            }
            3 -> {
                var i = 0
                info as Placeable.PlacementScope
                // Each placeable is paired by index with a ChartItemPosition in snd; a placeable
                // with no entry or a null entry is left unplaced.
                for (placeable in frt as ArrayList<Placeable>) {
                    val offset = (snd as ArrayList<*>).getOrNull(i) as ChartItemPosition?
                    if (offset != null) {
                        with(info) {
                            // x is the item's fraction of the width held in result, rounded; for
                            // example, 0.25 of 400 gives 100, and y is the placeable's own height.
                            placeable.place((offset.fraction * result).roundToInt(), placeable.height)
                        }
                    }
                    i++
                }
                Unit
            }
            else -> {
                info as LayoutCoordinates
                val density = frt as Density

                (snd as MutableState<Dp>).value = Dp(with(density) { info.size.height.toDp() }.value - result)
                Unit
            }
        }
    }
}
