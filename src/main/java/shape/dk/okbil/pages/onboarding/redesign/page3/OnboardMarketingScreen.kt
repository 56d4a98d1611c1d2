/*
 * Renders the marketing-consent onboarding page: a scrolling column with a looping Lottie
 * animation, a title and a subtitle, with a bottom overlay on top of it. The overlay first shows a
 * bouncing button that scrolls to the end, and once the end is reached it shows the permission
 * buttons. The public OnboardingMarketingScreen collects the view model's state flow and forwards
 * it, with the view model's callbacks, to a private stateless overload that holds all layout. One
 * ScrollState drives three things: whether the end is reached, a latch that keeps the buttons
 * shown afterwards, and a 0 to 1 progress value. ScrollAwareHeader reads that progress through a
 * lambda, so its background, title and shadow fade in as the user scrolls down.
 */
package shape.dk.okbil.pages.onboarding.redesign.page3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.HSpacer
import dk.ok.android.obrono.R
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import dk.brarono.common.designsystem.theme.OKTheme
import kotlinx.coroutines.launch
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingPermissionButtons
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingTitleText

/**
 * Row content made of an arrow icon tinted in the theme's hint colour, an 8 dp gap and the
 * scroll-and-continue hint text in the same colour. It is a lambda value with a RowScope receiver,
 * the shape that Row-based slots such as Material Button content take.
 */
internal val scrollButtonContent: @Composable RowScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        val iconTint = OkThemeAccess.colors.hintColor
        Icon(
            painter = painterResource(R.drawable.ic_onboarding_marketing_scroll_arrow),
            contentDescription = "scroll",
            tint = iconTint
        )
        HSpacer(8.dp)
        Text(
            stringResource(R.string.scroll_and_continue),
            style = OkThemeAccess.typography.hintStyle,
            color = OkThemeAccess.colors.hintColor
        )
    }
}

/**
 * Stateful entry point. collectAsStateWithLifecycle only collects while the lifecycle is at least
 * STARTED, so the screen picks up state changes only while it is visible. The three handlers are
 * method references bound to this view model. onBackPressed is a property that already holds a
 * lambda, so it is passed as a value.
 */
@Composable
fun OnboardingMarketingScreen(
    viewModel: OnboardingMarketingVM,
    modifier: Modifier = Modifier
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    OnboardingMarketingScreen(
        state = state,
        onLaterPressed = viewModel::onLaterPressed,
        onAllowPressed = viewModel::onAllowPressed,
        onNextPressed = viewModel::onNextPressed,
        onBackPressed = viewModel.onBackPressed,
        modifier = modifier
    )
}

/**
 * Stateless overload that holds all of the layout. It takes only plain values and callbacks, so
 * the preview below can call it with fixed state and empty lambdas.
 */
@Composable
private fun OnboardingMarketingScreen(
    state: OnboardingMarketingUiState,
    onLaterPressed: () -> Unit,
    onAllowPressed: () -> Unit,
    onNextPressed: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        // Scope tied to this composition. The scroll button uses it to launch animateScrollTo, and
        // that coroutine is cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()

        // The same scroll state feeds the scrolling column, the end-of-scroll checks and the
        // header fade.
        val textScrollState = rememberScrollState()
        // derivedStateOf only notifies readers when the boolean flips, not on every scrolled
        // pixel. When the content fits without scrolling, value and maxValue are both 0, so this
        // is true from the first frame and the permission buttons show at once.
        val isScrolledToEnd by remember {
            derivedStateOf { textScrollState.value == textScrollState.maxValue }
        }
        // Keeps the buttons visible once the end has been reached.
        var alreadySeenCTAButton by remember { mutableStateOf(false) }
        // The effect restarts only when isScrolledToEnd changes. It sets the latch on the first
        // true and never clears it, so scrolling back up later does not bring the scroll button
        // back.
        LaunchedEffect(isScrolledToEnd) {
            if (isScrolledToEnd) alreadySeenCTAButton = true
        }
        // Fraction scrolled, from 0 at the top to 1 at the bottom. For example, value 300 with
        // maxValue 1200 gives 0.25, so the header background is a quarter opaque. The zero check
        // avoids dividing by zero when nothing can scroll, which leaves the header transparent.
        val scrollProgress by remember {
            derivedStateOf {
                val maxValue = textScrollState.maxValue
                if (maxValue == 0) 0f else textScrollState.value.toFloat() / maxValue
            }
        }

        // weight(1f) gives this box all the height the outer Column has left after navigation bar
        // padding. The scroll column, the bottom overlay and the header stack inside it in drawing
        // order, so the header is drawn on top of everything else.
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(textScrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The composition loads asynchronously, so nothing is drawn until it is ready.
                // After that, animateLottieCompositionAsState loops the progress forever.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.onboarding_marketing))
                val progress by animateLottieCompositionAsState(
                    composition,
                    iterations = LottieConstants.IterateForever
                )
                // The width fills the screen and the height is width / 0.8, which is 1.25 times
                // the width (a 400 dp wide screen gives 500 dp). Crop scales the animation to
                // cover that box and trims any overflow.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.8f),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(5.dp))

                OnboardingTitleText(
                    text = stringResource(R.string.onboarding_marketing_title),
                    modifier = Modifier.padding(horizontal = 48.dp)
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Balanced line breaking evens out line lengths in this centred paragraph instead
                // of filling each line greedily.
                Text(
                    text = stringResource(R.string.onboarding_marketing_subtitle),
                    modifier = Modifier.padding(horizontal = 48.dp),
                    style = OKTheme.typography.body.copy(
                        lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced),
                    ),
                    textAlign = TextAlign.Center,
                    color = OKTheme.colors.palette.textSecondary,
                )
                // Trailing space in the scrollable content, so the subtitle can scroll up past the
                // bottom overlay that covers the lower 30 percent of the box.
                Spacer(
                    modifier = Modifier.height(160.dp)
                )
            }

            // Overlay drawn over the scroll column, anchored to the bottom and 30 percent of the
            // box high. Its content is bottom-aligned, so the 84 dp gradient and the animated
            // buttons both sit at its lower edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.3f)
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Gradient that dims the content behind the buttons.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(84.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    OKTheme.colors.palette.background
                                )
                            )
                        )
                )
                // The target is true when the end is reached now or was reached before, and a
                // change animates between the two branches with slideFadeTransition. Once the
                // latch is set the target stays true, so the permission buttons never switch back.
                AnimatedContent(
                    targetState = isScrolledToEnd || alreadySeenCTAButton,
                    transitionSpec = { slideFadeTransition(this) },
                    modifier = Modifier
                        .padding(bottom = 32.dp),
                    contentAlignment = Alignment.Center,
                    label = "scroll"
                ) { hasScrolledToBottom ->
                    if (hasScrolledToBottom) {
                        // The permission flag comes from the UI state. The three callbacks are
                        // passed by position, so their order must match the parameter order of
                        // OnboardingPermissionButtons.
                        OnboardingPermissionButtons(
                            state.isPermissionGranted,
                            onLaterPressed,
                            onAllowPressed,
                            onNextPressed,
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                        )
                    } else {
                        // Bobbing motion: y runs linearly from 0 to 6 and back, 500 ms each way.
                        // It is applied as a dp offset, so the button drifts down 6 dp and back
                        // once a second.
                        val infiniteTransition = rememberInfiniteTransition(label = "")
                        val y by infiniteTransition.animateFloat(
                            initialValue = 0f,
                            targetValue = 6f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(500, easing = LinearEasing),
                                repeatMode = RepeatMode.Reverse
                            ), label = ""
                        )
                        Button(
                            onClick = {
                                scope.launch {
                                    // Scrolls to the maxValue read at click time. Reaching it
                                    // makes isScrolledToEnd true, which swaps this button for the
                                    // permission buttons.
                                    textScrollState.animateScrollTo(textScrollState.maxValue)
                                }
                            },
                            modifier = Modifier
                                .offset(y = y.dp),
                            elevation = ButtonDefaults.elevation(),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = OKTheme.buttonColors.primary,
                                contentColor = OKTheme.colors.palette.textOnPrimary
                            ),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                            shape = OKTheme.shapes.button
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // The same string serves as the visible label and as the arrow
                                // icon's contentDescription.
                                val primaryButtonText =
                                    stringResource(R.string.common_next)
                                Text(
                                    text = primaryButtonText,
                                    style = OKTheme.typography.button.copy(
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                                Icon(
                                    Icons.Rounded.KeyboardArrowDown,
                                    contentDescription = primaryButtonText
                                )
                            }
                        }
                    }
                }
            }

            // Placed last in the box so it overlays the content. Progress is passed as a lambda
            // that the header reads only in drawBehind and graphicsLayer, so scrolling triggers
            // redraws rather than recomposition. The close button's visibility follows
            // showBackButton in the state.
            ScrollAwareHeader(
                title = stringResource(R.string.onboarding_marketing_header),
                scrollAlpha = { scrollProgress },
                onBackPress = onBackPressed,
                showCloseButton = state.showBackButton,
                hasEdgeToEdgePadding = true,
            )
        }
    }
}

/**
 * Top-aligned header inside a Box, made of a bar and an 8 dp shadow strip below it. The bar holds
 * an optional back icon button at the start and a centred title. scrollAlpha is used directly as
 * an alpha for the bar background, the title and the shadow: 0 hides them and 1 shows them fully.
 * The back button is never faded. The default closeIcon is a drawable from the okbilistkit module.
 */
@Composable
fun BoxScope.ScrollAwareHeader(
    scrollAlpha: () -> Float,
    title: String,
    onBackPress: () -> Unit,
    showCloseButton: Boolean,
    modifier: Modifier = Modifier,
    hasEdgeToEdgePadding: Boolean = false,
    closeIcon: Painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_navbar_back)
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .align(Alignment.TopStart)
    ) {
        val backgroundColor = OKTheme.colors.palette.background
        // drawBehind comes before the padding in the modifier chain, so the faded background also
        // fills the padding and the status-bar area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    drawRect(
                        color = backgroundColor
                            .copy(
                                alpha = scrollAlpha()
                            )
                    )
                }
                .then(
                    if (hasEdgeToEdgePadding) {
                        // In edge-to-edge mode the bar is pushed below the status bar inset plus 2
                        // dp at the start and top. Otherwise it pads 8 dp at the top and start
                        // only.
                        Modifier
                            .padding(
                                start = 2.dp,
                                top = 2.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            )
                            .statusBarsPadding()
                    } else {
                        Modifier.padding(top = 8.dp, start = 8.dp)
                    }
                )
        ) {
            // The button and the title are aligned separately in the Box, so the title stays
            // centred whether or not the button is shown.
            if (showCloseButton) {
                IconButton(
                    onClick = onBackPress,
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.CenterStart),
                ) {
                    Icon(
                        painter = closeIcon,
                        contentDescription = "Close",
                        tint = OKTheme.colors.palette.textPrimary,
                    )
                }
            }
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer { alpha = scrollAlpha() },
                color = OKTheme.colors.palette.textPrimary,
                style = OKTheme.typography.headline.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                ),
                textAlign = TextAlign.Center,
            )
        }

        val shadowColor = OKTheme.colors.palette.shadow
        // Shadow strip under the bar: a four-stop vertical gradient from 0.8 down to 0.1 of the
        // shadow colour. graphicsLayer fades the whole strip by scrollAlpha, so no shadow shows
        // while the content is at the top.
        Canvas(
            modifier = Modifier
                .graphicsLayer { alpha = scrollAlpha() }
                .fillMaxWidth()
                .height(8.dp),
            onDraw = {
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(
                            shadowColor.copy(alpha = 0.8f),
                            shadowColor.copy(alpha = 0.6f),
                            shadowColor.copy(alpha = 0.4f),
                            shadowColor.copy(alpha = 0.1f)
                        )
                    )
                )
            }
        )
    }
}

@Preview(locale = "en", showBackground = true)
@Composable
private fun Preview_OnboardingMarketingScreen() {
    // Preview state with permission not granted and showBackButton left at its default of true, so
    // the back button is shown.
    OnboardingMarketingScreen(
        state = OnboardingMarketingUiState(false),
        onLaterPressed = {},
        onAllowPressed = {},
        onNextPressed = {},
        onBackPressed = {}
    )
}

/** The permission buttons' transition: they slide and fade in from below, and out the same way. */
fun slideFadeTransition(scope: AnimatedContentTransitionScope<*>): ContentTransform =
    (slideInVertically() + fadeIn()) togetherWith (slideOutVertically() + fadeOut())
