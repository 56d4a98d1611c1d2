/*
 * Groups one state's intro clip with its optional loop and outro clips.
 */
package animation2

import app.animation.LottieAnimationParams

data class AnimationSequence(
    val intro: LottieAnimationParams,
    val loop: LottieAnimationParams?,
    val outro: LottieAnimationParams?,
)
