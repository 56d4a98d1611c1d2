/*
 * Draws the onboarding push notification page as stateless Compose UI. A full-size Box holds a
 * Column whose upper part scrolls, showing a looping Lottie animation, a title and a subtitle.
 * Below that sits the permission button row, which stays put. isEnabled and the three click
 * callbacks are passed straight through to OnboardingPermissionButtons. A back button is drawn
 * over the top-left corner only when onBackClick is given.
 */
package shape.dk.okbil.pages.onboarding.redesign.page4

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingPermissionButtons
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingSubtitleText
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingTitleText
import app.ui.common.VSpacer

/**
 * Draws the navbar back drawable tinted with the theme's primary icon colour, used as the content
 * of the optional back button.
 */
@Composable
fun invokePushPermissionCloseIcon() {
    Icon(painterResource(R.drawable.icon_navbar_back), contentDescription = "Close", tint = OKTheme.colors.icon.primary)
}

@Composable
fun OnboardingPushPermissionScreenContent(
    isEnabled: Boolean,
    onLaterClick: () -> Unit,
    onAllowClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
) {
    // Applies the caller's modifier first, then navigation bar padding so the buttons and bottom
    // spacer sit above the system bar.
    Box(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        // matchParentSize sizes the column to the Box without the column taking part in measuring
        // the Box.
        Column(
            modifier = Modifier.matchParentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val scrollState = rememberScrollState()
            // The composition loads asynchronously and is null until it is ready, so the animation
            // draws nothing at first.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.onboarding_notifications)
            )
            // Loops the animation endlessly once the composition is available.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )

            // weight(1f) gives this column only the height left after the buttons and the 32dp
            // spacer, so the buttons stay at the bottom and taller content scrolls instead.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Progress is passed as a lambda so each frame is read when drawing. aspectRatio
                // 0.8 makes height equal width divided by 0.8, so a 360dp-wide screen gets a 450dp
                // animation, and Crop fills that box.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.8f),
                    contentScale = ContentScale.Crop,
                )

                VSpacer(5.dp)

                // Title and subtitle share the same 44dp side inset so their text wraps to the
                // same width.
                OnboardingTitleText(
                    stringResource(R.string.onboarding_push_notifications_title),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 44.dp),
                )

                VSpacer(24.dp)

                OnboardingSubtitleText(
                    stringResource(R.string.onboarding_push_notifications_subtitle),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 44.dp),
                )

                VSpacer(24.dp)
            }

            // Arguments are positional, so they depend on OnboardingPermissionButtons taking
            // enabled state, Later, Allow and Next in this order.
            OnboardingPermissionButtons(
                isEnabled,
                onLaterClick,
                onAllowClick,
                onNextClick,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            )

            VSpacer(32.dp)
        }

        // Declared after the Column, so the button is drawn on top of the animation.
        if (onBackClick != null) {
            // statusBarsPadding keeps the button below the status bar. size(48.dp) comes before
            // the 4dp start and top padding, so the icon gets 44dp inside a 48dp touch target.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .size(48.dp)
                    .padding(start = 4.dp, top = 4.dp)
            ) {
                invokePushPermissionCloseIcon()
            }
        }
    }
}

/**
 * Preview with the buttons disabled and the back button shown.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_OnboardingPushPermissionScreen() {
    OnboardingPushPermissionScreenContent(
        isEnabled = false,
        onLaterClick = {},
        onAllowClick = {},
        onNextClick = {},
        onBackClick = {},
    )
}
