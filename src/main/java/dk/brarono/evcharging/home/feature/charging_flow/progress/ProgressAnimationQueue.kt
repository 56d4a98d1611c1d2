package dk.brarono.evcharging.home.feature.charging_flow.progress

import app.animation.LottieAnimationParams
import dk.brarono.evcharging.shared.feature.AnimationSequenceStates
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The progress screen's animation queue: [a] the animation waiting to play (null when none), [b]
 * the one playing, [c] its phase and [d] the clip shown. It starts in the opening animation's
 * outro with the awaiting-plugin animation queued, so the first step starts that animation.
 */
class ProgressAnimationQueue {
    var a: ProgressAnimation? = ProgressAnimation.AWAITING_PLUGIN
    var b: ProgressAnimation = ProgressAnimation.INTRO
    var c: AnimationSequenceStates = AnimationSequenceStates.OUTRO
    val d: MutableStateFlow<LottieAnimationParams?> = MutableStateFlow(b.animation.intro)

    /**
     * Queues [animation] to play after the current one; the animation already playing is not
     * queued again, and a later call replaces an earlier waiting one.
     */
    fun queue(animation: ProgressAnimation) {
        if (b != animation) a = animation
    }
}
