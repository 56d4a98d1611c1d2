/*
 * Applies each frame of a decay fling to a scroll scope and decides when to stop. The scrolled
 * delta and the latest value and velocity work as in AnimateToScrollLambda. A short scroll cancels
 * the animation without returning, so the visibility check still runs on that frame.
 */
package app.callbacks

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FlingDecayLambda(
    val lastOffset: Ref.FloatRef,
    val scrollScope: ScrollScope,
    val velocityRef: Ref.FloatRef,
    val state: FlingScroller,
    val reverse: Boolean,
    val targetIndex: Int,
) : (AnimationScope<Float, *>) -> Unit {
    override fun invoke(
        scope: AnimationScope<Float, *>
    ) {
        val frameOffset = scope.value - lastOffset.element
        val consumed = scrollScope.scrollBy(frameOffset)
        lastOffset.element = scope.value
        velocityRef.element = scope.velocity
        if (abs(frameOffset - consumed) > 0.5f) {
            scope.cancelAnimation()
        }
        val fling = state
        val info = fling.layoutInfo.visibleItem()
        if (info == null) {
            scope.cancelAnimation()
        } else {
            val item = info.itemInfo
            val running = scope.isRunning
            val target = targetIndex
            // In reverse mode a fling stops at the edge of the target. With positive velocity it
            // stops when item target minus 1 is visible; with negative velocity it stops at target
            // itself. For example, target 5 and velocity 200 stop once item 4 is visible.
            if (running && reverse) {
                if (scope.velocity > 0f && item.index == target - 1) {
                    scope.cancelAnimation()
                } else if (scope.velocity < 0f && item.index == target) {
                    scope.cancelAnimation()
                }
            }
            // isRunning is read again so that checkFling runs only when no earlier check has
            // cancelled the animation.
            if (scope.isRunning) {
                if (fling.checkFling(
                        scope, info, target,
                        ReferenceDispatcher(1, scrollScope, ScrollScope::class.java, "scrollBy", "scrollBy(F)F", 0, 0)
                    )
                ) {
                    scope.cancelAnimation()
                }
            }
        }
    }
}
