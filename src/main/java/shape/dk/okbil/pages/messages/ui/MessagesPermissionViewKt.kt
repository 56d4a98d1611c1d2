/*
 * Builds a marketing-consent screen in Compose: a looping header animation, a fixed title, the
 * caller's consent text in a vertical scroll, and a bottom overlay whose button depends on scroll
 * position. MessagesPermissionScreen owns the ScrollState and a remembered coroutine scope and
 * passes both to messagesPermissionAnimatedContent, so the read-more button scrolls the same
 * Column that the end-of-scroll check watches. Once the end is reached, a latch keeps the consent
 * button shown, and AnimatedContent swaps the two buttons with the slide-and-fade transform.
 * MessagesLottieAnimation keeps its own state and loops by pausing, fading out, resuming and
 * fading back in.
 */
package shape.dk.okbil.pages.messages.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.demibold
import app.ui.components.greenButtonWithText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.jf_2

import app.lottie.n

import dk.ok.android.obrono.R as ObronoR
import dk.brarono.okbilistkit.R
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.LottieComposition

/**
 * Repeats the header animation with a fade between runs: the two remembered states drive a cycle
 * of play, pause at the end, fade to alpha 0, resume, and fade back to alpha 1.
 */
@Composable
private fun MessagesLottieAnimation() {
    val mMessagesImageSizes = 200.dp
    // The cast admits null, so both calls below receive the composition as a nullable
    // LottieComposition.
    val compositionState = jf_2.c(LottieCompositionSpec.RawRes(ObronoR.raw.messages_marketing_top))
    // True from the moment the end is reached until the fade-out completes; it is passed negated
    // as isPlaying, so true holds playback paused.
    val resetIsRunning = remember { mutableStateOf(false) }
    // Target for the fade, 1f visible and 0f hidden; the animated alpha below eases toward it
    // rather than jumping.
    val targetAlphaState = remember { mutableFloatStateOf(1f) }
    // Its value is compared with 1f to detect the end and is also passed as progress to the draw
    // call, so detection and display read the same value.
    val lottieAnimatable = ff_2.a(
        composition = compositionState.value as LottieComposition?,
        isPlaying = !resetIsRunning.value
    )

    // The effect is launched when this branch enters composition and cancelled when it leaves, so
    // it fires once each time the value arrives at 1f, not on every recomposition while it stays
    // there.
    if (lottieAnimatable.value == 1f) {
        // Once the animation has finished, pause it and fade it out
        LaunchedEffect(Unit) {
            // Stops playback on the final frame while the fade-out runs.
            resetIsRunning.value = true
            targetAlphaState.floatValue = 0f
        }
    }
    // Trace: at 1f the target drops to 0f and alpha animates down; the listener then finds
    // resetIsRunning true, resumes playback and sets the target back to 1f; when that fade-in ends
    // the listener runs again but finds the flag false, so nothing more happens until the next
    // end.
    val targetAlpha: Float by animateFloatAsState(
        targetValue = targetAlphaState.floatValue,
        finishedListener = {
            // After the fade-out, fade back in and let the animation play again
            if (resetIsRunning.value) {
                resetIsRunning.value = false
                targetAlphaState.floatValue = 1f
            }
        }
    )
    Box (
        modifier=Modifier.alpha(targetAlpha),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn at a fixed 200dp height across the full width; FillHeight scales the composition
        // to that height and lets its width follow its own aspect ratio.
        n.b(
            composition = compositionState.value as LottieComposition?,
            progress = { lottieAnimatable.value },
            modifier = Modifier
                .height(mMessagesImageSizes)
                .fillMaxWidth(),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Shows the caller's message below the title; onButtonClick defaults to a no-op, so the consent
 * button does nothing unless a handler is passed.
 */
@Composable
internal fun MessagesPermissionScreen(
    message: String,
    onButtonClick: () -> Unit = {}
) {
    // Scoped to this screen's composition, so a scroll launched from the read-more button is
    // cancelled if the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // When the content fits without scrolling, maxValue and value are both 0, so the end check
    // below is true at once and the consent button shows straight away.
    val scrollState = rememberScrollState()

    // Check if the user has scrolled to the end of the content
    val isScrolledToEnd by remember { derivedStateOf { scrollState.value == scrollState.maxValue } }

    // Latch: set once the end is reached and never cleared while the screen stays composed, so
    // scrolling back up keeps the consent button instead of bringing back read-more.
    var alreadySeenCTAButton by remember { mutableStateOf(false) }
    // Keyed on the derived flag, so the effect reruns only when the flag flips, not on every
    // scroll pixel.
    LaunchedEffect(isScrolledToEnd) {
        if (isScrolledToEnd) {
            alreadySeenCTAButton = true
        }
    }

    // Stacks the scrolling Column and the bottom overlay; the overlay is declared second, so it
    // draws over the text.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VSpacer(30.dp)
            MessagesLottieAnimation()
            VSpacer(40.dp)
            // The 90dp side padding narrows the title, and the Balanced strategy evens out its
            // line lengths within that width.
            Text(
                text = stringResource(R.string.MESSAGES_CONSENT_REQUIRED_TITLE),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 90.dp),
                style = OkThemeAccess.cviTypography.headline.copy(
                    lineHeight = 27.sp,
                    lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced)
                ),
                color = OkThemeAccess.colors.Navy100,
                textAlign = TextAlign.Center
            )
            VSpacer(30.dp)
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                style = OkThemeAccess.cviTypography.subheadline.copy(
                    lineHeight = 20.sp,
                    lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced)
                ),
                color = OkThemeAccess.colors.Indigo100,
                textAlign = TextAlign.Center
            )
            // Ends the scroll range with 120dp of empty space below the message, the area the
            // bottom overlay covers.
            VSpacer(120.dp)
        }

        // Takes the bottom 30% of the screen with its children aligned to the bottom edge, so the
        // gradient and the button sit at the lower edge.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.3f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // An 84dp fade from transparent to Zinc100 behind the button, so text scrolling under
            // it blends into the background rather than being cut off.
            Box(
                modifier = Modifier
                    .height(84.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(colors = listOf(
                            Color.Transparent, OkThemeAccess.colors.Zinc100))

                    )
            )
            val showButton = isScrolledToEnd || alreadySeenCTAButton
            // The content lambda uses its own targetState, not showButton: during the transition
            // the outgoing content is composed with the old state, so both buttons are present
            // while one slides out and the other slides in.
            AnimatedContent(
                targetState = showButton,
                modifier = Modifier.padding(bottom = 32.dp),
                transitionSpec = { createSlideAndFadeTransform(this) },
                contentAlignment = Alignment.Center,
                label = "scroll"
            ) { targetState ->
                messagesPermissionAnimatedContent(onButtonClick, coroutineScope, scrollState, targetState)
            }
        }
    }
}

/**
 * The consent screen's bottom button for one state: once scrolled to the end ([showButton]), the
 * green consent button; before that, a bouncing button that scrolls the text to its end.
 */
@Composable
fun messagesPermissionAnimatedContent(
    onButtonClick: () -> Unit,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    showButton: Boolean,
) {
    if (showButton) {
        // End of scroll, show button:
        greenButtonWithText(
            text = stringResource(R.string.MESSAGES_CONSENT_REQUIRED_ACTION_TITLE),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            onClick = onButtonClick
        )
    } else {
        // Has not scrolled to end yet, show a bouncing button that scrolls to the end:
        val arrowButtonColor = OkThemeAccess.okCviColors.buttonContainer
        val primaryTextColor = OkThemeAccess.colors.White
        // Composed only in the read-more branch, so the bounce stops once the consent button
        // replaces it.
        val infiniteTransition = rememberInfiniteTransition(label = "")
        // Runs from 0 to 6 over 500ms linearly, then back in reverse, giving a 1000ms cycle;
        // applied as a dp offset, the button bobs up to 6dp down and back.
        val yOffset by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 6f,
            animationSpec = infiniteRepeatable(
                animation = tween(500, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ), label = ""
        )

        Button(
            onClick = {
                coroutineScope.launch {
                    // animateScrollTo suspends, hence the launch; reaching maxValue flips
                    // isScrolledToEnd, which swaps this button for the consent button.
                    scrollState.animateScrollTo(scrollState.maxValue)
                }

            },
            shape = OkThemeAccess.shapes.Round28,
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
            colors = ButtonDefaults.buttonColors(
                containerColor = arrowButtonColor,
                contentColor = primaryTextColor,
            ),
            modifier = Modifier.offset(y = yOffset.dp),
            content = {
                Text(
                    text = stringResource(id = R.string.let_me_read_more),
                    style = OkThemeAccess.cviTypography.body.demibold(),
                    maxLines = 1
                )
            },
        )
    }
}

/**
 * Renders the screen with a long two-paragraph sample message and the default no-op click handler.
 */
@Preview(showBackground = true)
@Composable
private fun MessagesPermissionScreenPreview() {
    MessagesPermissionScreen(
        message = "Jeg giver samtykke til at modtage markedsføring fra Acme-koncernen, hvor jeg vil modtage artikler, tips og gode tilbud vedrørende Acme’s produkter og dertil relaterede ydelser.\n" +
                "\n" +
                "Jeg giver samtykke til at modtage markedsføring via beskeder LottieComposition appen, push-beskeder og gennem andet indhold LottieComposition appen. Jeg giver også samtykke til behandling af mine personoplysninger LottieComposition form af device-id. Jeg kan til enhver tid trække mit samtykke tilbage via appen"
    )
}

/** The consent button's transition: it slides and fades in from below, and out the same way. */
fun createSlideAndFadeTransform(scope: AnimatedContentTransitionScope<*>): ContentTransform =
    (slideInVertically() + fadeIn()).togetherWith(slideOutVertically() + fadeOut())
