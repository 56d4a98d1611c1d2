/*
 * Drives a LottieAnimationView from binding data. applyLottieParams replays a marker range with a
 * loop count. applyAnimationFrame picks a raw Lottie file for a parking pin or clock animation by
 * phase (beginning, looping, ending) and by type. Compositions load asynchronously through
 * LottieCompositionFactory, and each is handed to a CompositionListener along with the view and an
 * integer code. The repeatCount set after each inner when runs at once, before that composition
 * has finished loading. Idle parking pin frames skip Lottie and show a static drawable instead.
 */
@file:JvmName("LottieAnimationViewKt")

package app.bindingadapters

import android.animation.Animator
import android.animation.ValueAnimator
import app.animation.AnimationFrame
import app.animation.BeginningFrame
import app.animation.EndingFrame
import app.animation.IdleFrame
import app.animation.LoopingFrame
import app.animation.LottieAnimationParams
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import dk.brarono.common.ui.designsystem.animation.AnimationFrameType
import dk.brarono.okbilistkit.R
import ui.animation.CompositionListener
import app.logging2.Logger2

fun LottieAnimationView.addAnimatorListener(
    animatorListener: Animator.AnimatorListener
) {
    // Kotlin prefers members over extensions, so this call resolves to LottieAnimationView's own
    // addAnimatorListener and just forwards the listener.
    addAnimatorListener(animatorListener)
}

fun LottieAnimationView.applyLottieParams(
    param: LottieAnimationParams
) {
    // Compares by hashCode, so any params whose hash equals EMPTY's are treated as EMPTY and leave
    // the animation untouched.
    if (param.hashCode() == LottieAnimationParams.EMPTY.hashCode()) {
        return
    }

    // Pausing first lets the new range and repeat count take effect before playAnimation restarts
    // playback.
    pauseAnimation()
    Logger2.logger.verbose(
        "lottieSetParams " +
            "minFrameMarker=${param.minFrameMarker} " +
            "maxFrameMarker=${param.maxFrameMarker} " +
            "infinteLoop=${param.infiniteLoop} " +
            "next=${param.next}"
    )
    // Limits playback to the range between the two named markers.
    setMinAndMaxFrame(param.minFrameMarker, param.maxFrameMarker, false)
    // infiniteLoop wins over loopCount; otherwise a positive count adds that many repeats, and
    // zero or a negative count plays once. Example: loopCount 2 sets repeatCount 2, which plays
    // three times in all.
    if (param.infiniteLoop) {
        repeatCount = -1
    } else if (param.loopCount > 0) {
        repeatCount = param.loopCount
    } else {
        repeatCount = 0
    }
    playAnimation()
}

fun LottieAnimationView.applyAnimationFrame(
    animationFrame: AnimationFrame
) {
    when (animationFrame) {
        is IdleFrame -> {
            // Only PARKING_PIN_IDLE changes the view, showing the static car pin with no repeats;
            // other idle types leave the view as it is.
            when (animationFrame.type) {
                AnimationFrameType.PARKING_PIN_IDLE -> {
                    repeatCount = 0
                    setImageResource(R.drawable.icon_parking_locationpin_car)
                }
                else -> {
                    // NOOP
                }
            }
        }
        is BeginningFrame -> {
            when (animationFrame.type) {
                AnimationFrameType.PARKING_PIN_ANIMATION_LEFT -> {
                    // Each raw file gets its own code for CompositionListener: the clock, left pin
                    // and right pin use 0, 1 and 2 for beginnings, 3, 4 and 5 for loops, and 6, 7
                    // and 8 for endings.
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.parking_pin_start_left
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                1
                            )
                        )
                }
                AnimationFrameType.PARKING_PIN_ANIMATION_RIGHT -> {
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.parking_pin_start_right
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                2
                            )
                        )
                }
                AnimationFrameType.PARKING_CLOCK_ANIMATION -> {
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.start_clock_animation
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                0
                            )
                        )
                }
                else -> Unit
            }
            // Beginning segments are set not to repeat; this also applies to types with no
            // matching file.
            repeatCount = 0
        }
        is LoopingFrame -> {
            when (animationFrame.type) {
                AnimationFrameType.PARKING_PIN_ANIMATION_LEFT -> {
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.parking_pin_middle_left
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                4
                            )
                        )
                }
                AnimationFrameType.PARKING_PIN_ANIMATION_RIGHT -> {
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.parking_pin_middle_right
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                5
                            )
                        )
                }
                AnimationFrameType.PARKING_CLOCK_ANIMATION -> {
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.mid_clock_animation
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                3
                            )
                        )
                }
                else -> Unit
            }
            // isLooping chooses between endless repetition of the middle segment and a single
            // play.
            repeatCount = if (animationFrame.isLooping) ValueAnimator.INFINITE else 0
        }
        is EndingFrame -> {
            when (animationFrame.type) {
                AnimationFrameType.PARKING_PIN_ANIMATION_LEFT -> {
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.parking_pin_end_left
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                7
                            )
                        )
                }
                AnimationFrameType.PARKING_PIN_ANIMATION_RIGHT -> {
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.parking_pin_end_right
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                8
                            )
                        )
                }
                AnimationFrameType.PARKING_CLOCK_ANIMATION -> {
                    LottieCompositionFactory.fromRawRes(
                        context,
                        R.raw.end_clock_animation
                    )
                        .addListener(
                            CompositionListener(
                                this,
                                6
                            )
                        )
                }
                else -> Unit
            }
            // Ending segments are set not to repeat.
            repeatCount = 0
        }
    }
}
