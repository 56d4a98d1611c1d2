/*
 * Turns each frame of an animation into a scroll toward a target item. Each frame scrolls by the
 * change in animated value since the last frame, then stores the new value and velocity in refs
 * shared with the caller. The animation stops when no item is visible, when checkFling returns
 * true, or when the scroll consumed more than half a pixel less than requested.
 */
package app.callbacks

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AnimateToScrollLambda(
    val lastOffset: Ref.FloatRef,
    val scrollScope: ScrollScope,
    val velocityRef: Ref.FloatRef,
    val state: FlingScroller,
    val targetIndex: Int,
) : (AnimationScope<Float, *>) -> Unit {
    override fun invoke(
        scope: AnimationScope<Float, *>
    ) {
        // Animation values are cumulative, so values 30 then 45 scroll 15 on the second frame.
        val frameOffset = scope.value - lastOffset.element
        val consumed = scrollScope.scrollBy(frameOffset)
        lastOffset.element = scope.value
        velocityRef.element = scope.velocity
        val fling = state
        val info = fling.layoutInfo.visibleItem()
        if (info == null) {
            scope.cancelAnimation()
        } else if (fling.checkFling(
                scope, info, targetIndex,
                ReferenceDispatcher(1, scrollScope, ScrollScope::class.java, "scrollBy", "scrollBy(F)F", 0, 1)
            )
        ) {
            scope.cancelAnimation()
        } else if (abs(frameOffset - consumed) > 0.5f) {
            scope.cancelAnimation()
        }
    }
}
