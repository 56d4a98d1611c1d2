package app.draggable

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import dk.brarono.profile.user.snapbottomsheet.CalroLixValue
import app.calrolix.computeTarget

internal suspend fun LazyItemScroller.settleOffset(velocity: Float) {
    offsetAnimatable.snapTo(velocity)
    offsetAnimatable.animateTo(
        0f,
        spring(
            stiffness = Spring.StiffnessMedium,
            visibilityThreshold = 1f,
        )
    )
    // Cleared only after the spring reaches 0. If the animation is cancelled, pendingIndex stays
    // set.
    pendingIndex.value = null
}

internal suspend fun ScrollState.settleScroll(velocity: Float) {
    animateScrollTo(velocity.toInt())
}

internal suspend fun AnchoredDraggableState<CalroLixValue>.settleAnchored(velocity: Float) {
    // Clamp the fling velocity and damp it before settling the sheet.
    val sheetVelocity = velocity.coerceIn(-9000f, 9000f)
    // Example: 12000f is clamped to 9000f and scaled to 7200f.
    val scaledVelocity = sheetVelocity * 0.8f
    computeTarget(scaledVelocity, currentValue)
}

/**
 * The snap sheet's fling action: settles the sheet with the velocity its nested scroll hands over.
 */
class DragSettleLambda(private val state: AnchoredDraggableState<CalroLixValue>) {
    suspend operator fun invoke(velocity: Float) = state.settleAnchored(velocity)
}
