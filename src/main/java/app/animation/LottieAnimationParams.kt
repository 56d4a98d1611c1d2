/*
 * Settings for playing one segment between two named frame markers, with looping options, an
 * optional next segment to chain and an optional end callback.
 */
package app.animation

data class LottieAnimationParams(
    val minFrameMarker: String,
    val maxFrameMarker: String,
    val infiniteLoop: Boolean,
    val loopCount: Int = -1,
    val next: LottieAnimationParams? = null,
    val onEnd: (() -> Unit)? = null,
) {
    companion object {
        val EMPTY = LottieAnimationParams("", "", false)
    }
}
