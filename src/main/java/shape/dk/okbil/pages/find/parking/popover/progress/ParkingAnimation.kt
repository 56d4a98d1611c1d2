/*
 * Plays a three-part clock animation and then reports completion: a start clip once, a middle clip
 * that repeats while animate is false, and a finishing clip once. Two remembered states, the
 * current stage and a play flag, drive one Lottie animation. Each time its progress reaches 1f, a
 * one-shot effect advances the stage. The order is always BEGINNING, LOOPING, ENDING, from
 * whichever stage the caller starts.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import dk.brarono.okbilistkit.R

import kotlinx.coroutines.delay

@Composable
fun ParkingAnimation(
    firstAnimationStage: ParkingAnimationStage,
    animate: Boolean,
    onEndingAnimationFinished: () -> Unit,
) {
    // Remembered without a key, so only the first value of firstAnimationStage is used; later
    // changes to the parameter are ignored.
    val animationStage = remember {
        mutableStateOf(firstAnimationStage)
    }

    val isLottiePlaying = remember {
        mutableStateOf(true)
    }

    val clockStart by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.start_clock_animation)
    )

    val clockProgress by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.mid_clock_animation))

    val clockFinish by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.end_clock_animation))

    // The selected composition is null until its raw resource has loaded.
    val composition = when (animationStage.value) {
        ParkingAnimationStage.BEGINNING -> clockStart
        ParkingAnimationStage.LOOPING -> clockProgress
        ParkingAnimationStage.ENDING -> clockFinish
    }

    val lottieAnimatable = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isLottiePlaying.value,
        iterations = iterations(animationStage.value, animate)
    )

    // Exactly 1f marks a finished play-through. Each LaunchedEffect(Unit) below is a separate call
    // site, so it runs once when its branch enters composition.
    if (lottieAnimatable.value == 1f) {
        when (animationStage.value) {
            ParkingAnimationStage.BEGINNING -> {
                LaunchedEffect(Unit) {
                    animationStage.value = ParkingAnimationStage.LOOPING
                }
            }

            ParkingAnimationStage.LOOPING -> {
                // While animate is false nothing happens here and the loop keeps running. Once it
                // is true, iterations drops to 1, and the switch to ENDING takes two
                // recompositions: the first stops playback, then the next pass restarts it and
                // changes the stage.
                if (animate) {
                    if (isLottiePlaying.value) {
                        LaunchedEffect(Unit) {
                            isLottiePlaying.value = false
                        }
                    } else {
                        LaunchedEffect(Unit) {
                            isLottiePlaying.value = true
                            animationStage.value = ParkingAnimationStage.ENDING
                        }
                    }
                }
            }

            ParkingAnimationStage.ENDING -> {
                LaunchedEffect(Unit) {
                    // Waits 300 ms after the last frame before notifying the caller.
                    delay(300)
                    onEndingAnimationFinished()
                }
            }
        }
    }

    LottieAnimation(
        composition = composition,
        progress = { lottieAnimatable.value },
        modifier = Modifier.size(114.dp),
        contentScale = ContentScale.Fit
    )
}

// Loops forever while waiting; plays once otherwise.
@Composable
private fun iterations(animationStage: ParkingAnimationStage, animate: Boolean): Int =
    if (animationStage == ParkingAnimationStage.LOOPING && !animate) Int.MAX_VALUE else 1

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ParkingAnimation_Preview() {
    ParkingAnimation(
        firstAnimationStage = ParkingAnimationStage.LOOPING,
        animate = false,
        onEndingAnimationFinished = {},
    )
}
