/*
 * Settles an anchored, draggable sheet on a detent once a drag is released. A fast release always
 * goes to the nearest anchor in the direction of the fling. A slow release moves to the
 * neighbouring detent only if the sheet travelled far enough from the current detent. That
 * distance threshold comes from thresholdCurve applied to the gap between the two anchors around
 * the offset. The move uses the shared decaySpec, plus expandSpring when the target is Expanded
 * and settleSpring otherwise.
 */
package app.calrolix

import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateToWithDecay
import decay.DecayFriction
import dk.brarono.profile.user.snapbottomsheet.CalroLixValue
import kotlin.math.absoluteValue
import torsaria.flowcomponents.ev.transaction.DispatchFunction

private val thresholdCurve = DispatchFunction(10)
private val settleSpring = spring<Float>(dampingRatio = 0.85f, stiffness = 400f)
private val expandSpring = spring<Float>(dampingRatio = 1f, stiffness = 1500f)
private val decaySpec = DecayFriction().generateDecayAnimationSpec<Float>()

suspend fun AnchoredDraggableState<CalroLixValue>.computeTarget(
    velocity: Float,
    currentValue: CalroLixValue,
) {
    val anchors = anchors
    val offset = requireOffset()
    // A NaN offset would make every distance comparison below false, so it is rejected before any
    // target is chosen.
    require(!offset.isNaN()) { "The offset provided to computeTarget must not be NaN." }

    // Speeds of magnitude 125 or less count as a slow release, even if their sign points one way.
    val hasSignificantVelocity = velocity.absoluteValue > 125f
    val velocityGoesUp = hasSignificantVelocity && velocity > 0f

    val target = when {
        // Strong velocity: always target the adjacent detent in the flick direction
        hasSignificantVelocity -> anchors.closestAnchor(offset, searchUpwards = velocityGoesUp)!!

        else -> {
            // Weak velocity: use a distance threshold to decide whether to advance
            // to the next detent or stay put
            val currentOffset = anchors.positionOf(currentValue)
            val closestDown = anchors.closestAnchor(offset, searchUpwards = false)!!
            val downOffset = anchors.positionOf(closestDown)
            val closestUp = anchors.closestAnchor(offset, searchUpwards = true)!!
            val upOffset = anchors.positionOf(closestUp)

            // If the current value is the lower neighbour, the candidate is the upper one; in
            // every other case it is the lower one.
            val nextValue = if (currentValue == closestDown) closestUp else closestDown
            val gap = (upOffset - downOffset).absoluteValue
            // The absolute value keeps the threshold non-negative whatever the curve returns.
            val threshold = (thresholdCurve(gap) as Number).toFloat().absoluteValue

            // Distance is measured from the current detent, not from the nearer anchor. With the
            // current detent at 0 and a threshold of 40, an offset of 30 stays and an offset of 50
            // advances.
            if ((currentOffset - offset).absoluteValue >= threshold) {
                nextValue
            } else {
                currentValue
            }
        }
    }

    // Expanded gets the critically damped, stiffer spring (damping ratio 1, stiffness 1500); every
    // other target gets the softer 0.85/400 spring.
    animateToWithDecay(
        target,
        velocity,
        if (target == CalroLixValue.Expanded) expandSpring
        else settleSpring,
        decaySpec,
    )
}
