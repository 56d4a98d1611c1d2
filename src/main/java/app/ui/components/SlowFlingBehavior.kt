/*
 * Caps a fling's starting velocity at maxVelocity in either direction and then lets the wrapped
 * behavior run the fling. For example, -5000 becomes -1000 when maxVelocity is 1000.
 */
package app.ui.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.ranges.coerceIn

class SlowFlingBehavior(
        private val maxVelocity: Float,
        private val flingBehavior: FlingBehavior,
) : FlingBehavior {

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        val adjustedVelocity = initialVelocity.coerceIn(-maxVelocity, maxVelocity)
        return with(flingBehavior) { performFling(adjustedVelocity) }
    }
}
