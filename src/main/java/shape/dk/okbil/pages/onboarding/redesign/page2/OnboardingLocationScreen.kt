/*
 * Compose UI for the onboarding location step. A public overload collects the view model's state
 * and binds its methods to callbacks, and a private stateless overload lays out a looping Lottie
 * animation, title, subtitle, the shared permission buttons and an optional back button. Because
 * the layout takes plain state and lambdas, the previews render it with fixed state and empty
 * callbacks. The buttons switch to a next button when isPermissionGranted is true, and the back
 * button appears only when showBackButton is true.
 */
package shape.dk.okbil.pages.onboarding.redesign.page2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import dk.brarono.common.designsystem.theme.OKTheme

import dk.brarono.okbilistkit.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.common.VSpacer
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingPermissionButtons
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingSubtitleText
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingTitleText

/**
 * Draws the navbar back icon tinted with the theme's primary icon colour, described as "Close" for
 * accessibility.
 */
@Composable
fun renderBackIcon() {
    Icon(
        painter = painterResource(id = R.drawable.icon_navbar_back),
        contentDescription = "Close",
        tint = OKTheme.colors.icon.primary,
    )
}

@Composable
fun OnboardingLocationScreen(
    viewModel: OnboardingLocationPermissionVM,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state triggers recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // onAllowGpsClick carries onLaterPressed and reaches the buttons as onLaterClick; onLaterClick
    // carries onNextPressed and reaches them as onNextClick.
    OnboardingLocationScreen(
        state = state,
        onAllowGpsClick = viewModel::onLaterPressed,
        onAllowInAppClick = viewModel::onAllowPressed,
        onLaterClick = viewModel::onNextPressed,
        onBackClick = viewModel.onBackPressed,
        modifier = modifier,
    )
}

@Composable
private fun OnboardingLocationScreen(
    state: OnboardingLocationUiState,
    onAllowGpsClick: () -> Unit,
    onAllowInAppClick: () -> Unit,
    onLaterClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer Box lets the back button overlay the column at top start; navigationBarsPadding
    // keeps the buttons above the system navigation bar.
    Box(
        modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The composition is null until the raw resource loads, and LottieAnimation draws
            // nothing until then; Int.MAX_VALUE iterations make it loop for as long as the screen
            // is shown.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.onboarding_gps_permission))
            val compositionProgress by
                animateLottieCompositionAsState(composition = composition, iterations = Int.MAX_VALUE)
            // aspectRatio(0.8f) sets height to width divided by 0.8, e.g. 360dp wide gives 450dp
            // tall.
            LottieAnimation(
                composition = composition,
                progress = { compositionProgress },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.8f),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(Modifier.height(5.dp))

            OnboardingTitleText(
                text = stringResource(R.string.onboarding_location_title),
                Modifier.padding(horizontal = 44.dp)
            )
            VSpacer(24.dp)
            OnboardingSubtitleText(
                text = stringResource(R.string.onboarding_location_subtitle),
                Modifier.padding(horizontal = 44.dp)
            )
            // The weighted spacer takes whatever height is left, pushing the buttons to the
            // bottom; it can shrink to zero when text is large.
            Spacer(Modifier.weight(1f))
            // showNextButton follows isPermissionGranted, so the button set changes once
            // evaluatePermission records a grant.
            OnboardingPermissionButtons(
                showNextButton = state.isPermissionGranted,
                onLaterClick = onAllowGpsClick,
                onAllowClick = onAllowInAppClick,
                onNextClick = onLaterClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            )
            VSpacer(32.dp)
        }
        if (state.showBackButton) {
            // statusBarsPadding is needed here because the parent Box pads only for the navigation
            // bar.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                // size(48.dp) comes before padding, so the touch target stays 48dp and the icon
                // gets a 44dp area offset 4dp from the top and start.
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier
                        .size(size = 48.dp)
                        .padding(start = 4.dp, top = 4.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = stringResource(R.string.back),
                    )
                }
            }
        }
    }

}

/**
 * The three previews differ only in fontScale (0.8, 1 and 1.2), showing the layout at each text
 * size.
 */
@Preview(showBackground = true, fontScale = 0.8f)
@Composable
private fun OnboardingLocationScreen1Preview() {
    OnboardingLocationScreen(
        state = OnboardingLocationUiState(isPermissionGranted = false, showBackButton = true),
        onAllowGpsClick = {},
        onAllowInAppClick = {},
        onLaterClick = {},
        onBackClick = {},
    )
}

@Preview(showBackground = true, fontScale = 1f)
@Composable
private fun Preview_OnboardingLocationScreen_2() {
    OnboardingLocationScreen(
        state = OnboardingLocationUiState(isPermissionGranted = false, showBackButton = true),
        onAllowGpsClick = {},
        onAllowInAppClick = {},
        onLaterClick = {},
        onBackClick = {},
    )
}

@Preview(showBackground = true, fontScale = 1.2f)
@Composable
private fun Preview_OnboardingLocationScreen_3() {
    OnboardingLocationScreen(
        state = OnboardingLocationUiState(isPermissionGranted = false, showBackButton = true),
        onAllowGpsClick = {},
        onAllowInAppClick = {},
        onLaterClick = {},
        onBackClick = {},
    )
}
