/*
 * Draws one page of a camera parking guide: an optional Lottie animation in a rounded, shadowed
 * card, then a title and subtitle pinned to the bottom of the remaining space, then optional
 * caller content. The outer column measures its own height into state so the card can be capped at
 * 60% of that height once known. Animation playback follows isSettled: an intro plays once, then
 * it loops between named markers while settled. The text block fades, shrinks and slides down from
 * the progress lambda only while isExiting. Private previews render three entries of pageContents
 * through one shared helper.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.annotation.RawRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

@ExperimentalFoundationApi
@Composable
fun CameraParkingGuidePage(
    title: String,
    subtitle: String,
    @RawRes lottieAnimationRes: Int?,
    isSettled: Boolean,
    isExiting: Boolean,
    progress: () -> Float = { 1f },
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Measured height of the outer column in dp, written from onSizeChanged; it is null until the
    // first measurement, so the first layout of the card has no height cap.
    val animationMaxHeight = remember { mutableStateOf<Dp?>(null) }
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .onSizeChanged { with(density) { animationMaxHeight.value = it.height.toDp() } },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null resource no card is drawn, and the weighted text column takes the whole
        // height.
        lottieAnimationRes?.let { animationResId ->
            Column(
                modifier = Modifier
                    .padding(
                        top = 60.dp,
                    )
                    .advancedShadow(
                        shadow = OkThemeAccess.shadows.forSurface,
                    )
                    .clip(OkThemeAccess.shapes.Round28)
                    .background(OkThemeAccess.colors.background.page)
                    .then(
                        if (animationMaxHeight.value == null) Modifier
                        else Modifier.requiredHeightIn(
                            max = animationMaxHeight.value!! * 0.60f,
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The composition loads asynchronously and is null until parsed, so the card stays
                // empty until then.
                val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationResId))
                // hasCompletedAnimation uses rememberSaveable, so after the state is restored the
                // intro is not replayed and playback jumps to the loop end instead.
                lottieComposition?.let { composition ->
                    var hasCompletedAnimation by rememberSaveable { mutableStateOf(false) }
                    val animatable = rememberLottieAnimatable()

                    // Progress is read from the animatable inside a lambda, so the LaunchedEffect
                    // below alone decides which frame is shown.
                    LottieAnimation(
                        composition = composition,
                        progress = { animatable.progress },
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )

                    // Plays the intro once, then loops between the loop markers while settled
                    LaunchedEffect(composition, isSettled) {
                        // getMarker returns null when the composition has no marker of that name;
                        // looping needs both markers.
                        val loopStart = composition.getMarker("Loop_start")
                        val loopEnd = composition.getMarker("Loop_end")
                        // The effect restarts whenever isSettled changes, cancelling a running
                        // animate; if the intro is cut off that way the flag stays false, so the
                        // intro starts over the next time the page settles, and an unsettled page
                        // just shows frame 0.
                        if (!hasCompletedAnimation) {
                            if (isSettled) {
                                animatable.animate(composition)
                                hasCompletedAnimation = true
                            } else {
                                animatable.snapTo(composition, progress = 0f)
                            }
                        } else {
                            // Intro already played: jump straight to the loop end marker
                            val loopEndProgress = loopEnd?.let {
                                (it.startFrame - composition.startFrame) /
                                    (composition.endFrame - composition.startFrame)
                            }
                            // Converts the marker frame to a 0..1 fraction, e.g. composition
                            // frames 0 to 120 and Loop_end at frame 90 give 90 / 120 = 0.75;
                            // without that marker it snaps to the last frame.
                            animatable.snapTo(composition, progress = loopEndProgress ?: 1f)
                        }
                        // Without both markers the animation rests on its current frame.
                        if (loopStart == null || loopEnd == null) return@LaunchedEffect
                        // isSettled is the value captured when this effect launched, so the loop
                        // runs until the effect is cancelled by a key change or by leaving
                        // composition; the final true makes the end marker inclusive.
                        while (isSettled) {
                            animatable.animate(
                                composition,
                                clipSpec = LottieClipSpec.Markers("Loop_start", "Loop_end", true),
                            )
                        }
                    }
                }
            }
        }

        // Title and subtitle, faded, scaled and moved down while exiting
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .graphicsLayer {
                    // For example, progress 0.25 gives alpha and scale 0.75 and a 100 dp downward
                    // shift; with the default progress of 1 an exiting block is invisible and
                    // scaled to zero. When not exiting, the layer keeps its defaults.
                    if (isExiting) {
                        val scale = 1f - progress()
                        alpha = scale
                        scaleY = scale
                        scaleX = scale
                        translationY = 400.dp.toPx() * progress()
                    }
                }
                .padding(horizontal = 60.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = OkThemeAccess.typography.title.copy(
                    color = OkThemeAccess.palette.Navy100
                ),
                textAlign = TextAlign.Center
            )

            VSpacer(16.dp)

            Text(
                text = subtitle,
                style = OkThemeAccess.typography.body.copy(
                    color = OkThemeAccess.palette.Navy100
                ),
                textAlign = TextAlign.Center
            )
        }
        // Runs in the outer column scope after the weighted text column, so caller content sits
        // below the text at the bottom of the page.
        content?.invoke(this)
    }
}

@Preview(showBackground = true)
@Composable
private fun CameraParkingGuidePage1_Preview() {
    CameraParkingGuidePage_Preview(1)
}

@Preview(showBackground = true)
@Composable
private fun CameraParkingGuidePage2_Preview() {
    CameraParkingGuidePage_Preview(2)
}

@Preview(showBackground = true)
@Composable
private fun CameraParkingGuidePage3_Preview() {
    CameraParkingGuidePage_Preview(3)
}

@Composable
private fun CameraParkingGuidePage_Preview(index: Int) {
    // Indexes pageContents directly and casts the entry; the previews use isExiting with progress
    // 0, which leaves the text at full size and opacity.
    val guideContent = pageContents[index] as CameraParkingGuideScreenContent

    CameraParkingGuidePage(
        title = stringResource(guideContent.titleRes),
        subtitle = stringResource(guideContent.subtitleRes),
        lottieAnimationRes = guideContent.lottieAnimationRes,
        isSettled = true,
        isExiting = true,
        progress = { 0f },
        content = {
        }
    )
}

@Composable
fun ColumnScope.BottomSpacerContent() {
    // Fixed 100 dp gap, shaped as a ColumnScope extension so it can be passed as a page's content
    // to leave room at the bottom.
    Spacer(modifier = Modifier.height(100.dp))
}
