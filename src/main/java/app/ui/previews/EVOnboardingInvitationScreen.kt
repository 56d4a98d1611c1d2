/*
 * Shows the onboarding screen for an electric-vehicle charging invitation, with shimmer
 * placeholders while the invitation details are still missing. The stateful overload collects the
 * view model's state, takes the invitation and finished flag only from an InvitationContent state,
 * and passes them to the stateless overload. The stateless overload lays out the logo,
 * organization name, background image, info card and finish button in a scrollable column. It
 * reports the trimmed organization name through onUpdateTitle and the scroll flag through
 * onScroll. The logo composable keeps its own load result to decide whether its placeholder stays.
 */
package app.ui.previews

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.widgets.ContainerSize
import app.compose.widgets.isScrolled
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import coil3.compose.AsyncImage
import ui2.LoadingShimmerEffect
import ui2.ShimmerOverlay

@Composable
fun EVOnboardingInvitationBackgroundImage(
    visible: Boolean,
    modifier: Modifier,
) {
    // The shimmer box is drawn first, so the image covers it once the image's alpha rises.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LoadingShimmerEffect {
            Box(modifier = Modifier.fillMaxSize())
        }
        // The alpha target is 0 while visible is true and 1 when it is false. The caller passes
        // invitation == null, so the image fades in over 400 ms once the invitation arrives.
        val transition by animateFloatAsState(
            targetValue = if (visible) 0f else 1f,
            animationSpec = tween(400)
        )
        Image(
            painter = painterResource(id = R.drawable.image_guest_charging_large),
            contentDescription = null,
            modifier = Modifier.alpha(transition)
        )
    }
}

@Composable
fun EVOnboardingInvitationScreen(
    containerSize: ContainerSize?,
    onUpdateTitle: (String?) -> Unit,
    onScroll: (Boolean) -> Unit,
    onNextClick: () -> Unit,
    onInvitationError: () -> Unit,
    viewModel: InvitationViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Any state other than InvitationContent gives null here, so invitation and
    // onboardingIsFinished are both null and the placeholders show.
    val contentState = state as? InvitationContent

    EVOnboardingInvitationScreen(
        invitation = contentState?.invitation,
        onboardingIsFinished = contentState?.onboardingIsFinished,
        containerSize = containerSize,
        onUpdateTitle = onUpdateTitle,
        onScroll = onScroll,
        onNextClick = { viewModel.accept(onNextClick) }
    )
    // The key is the state's class, so this effect runs on first composition and again each time
    // the state switches to a different type; only the failed or expired invitation (the Ready
    // state the loader falls back to) ends the onboarding.
    LaunchedEffect(state::class) {
        // The check compares the state by equality against ScheduleUiStateReady, and no other
        // state calls onInvitationError.
        if (state == ScheduleUiStateReady) onInvitationError()
    }
}

@Composable
fun EVOnboardingInvitationScreen(
    invitation: EVInvitationDetails?,
    onboardingIsFinished: Boolean?,
    containerSize: ContainerSize?,
    onUpdateTitle: (String?) -> Unit,
    onScroll: (Boolean) -> Unit,
    onNextClick: () -> Unit,
) {
    val backgroundBrush = Brush.linearGradient(
        colors = listOf(
            OKTheme.colors.palette.backgroundStart,
            OKTheme.colors.palette.backgroundEnd,
        ),
    )

    val scrollState = rememberScrollState()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // A null containerSize gives 0.dp for both the minimum height and the top padding. The
        // column then has no enforced height and no header offset.
        Column(
            modifier = Modifier
                .background(backgroundBrush)
                .verticalScroll(scrollState)
                .defaultMinSize(minHeight = containerSize?.availableHeight?.invoke() ?: 0.dp)
                .padding(top = containerSize?.headerHeight?.invoke() ?: 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VSpacer(20.dp)
            EVOnboardingOrganizationLogo(invitation)
            VSpacer(26.dp)

            Box {
                Box(
                    modifier = Modifier.padding(
                        top = 10.dp + if (onboardingIsFinished == true) 100.dp else 0.dp
                    )
                ) {
                    EVOnboardingInvitationBackgroundImage(
                        visible = invitation == null,
                        modifier = Modifier
                            .height(332.dp)
                            .align(Alignment.TopEnd)
                    )
                    // The card starts 252 dp into the 332 dp image box, so it overlaps the bottom
                    // 80 dp of the image.
                    InvitationInfoCard(
                        invitation = invitation,
                        modifier = Modifier
                            .padding(
                                start = 32.dp,
                                top = 252.dp,
                                end = 32.dp
                            )
                            .align(Alignment.TopCenter)
                    )
                }
                // This column is drawn after the image box in the same Box, so the name lines sit
                // on top of the image's top area.
                Column {
                    // The predicate shows the shimmer while invitation is null. After that, the
                    // organization name is shown as text, with an empty string if it is missing.
                    ShimmerOverlay(
                        invitation,
                        { it == null },
                        OKTheme.colors.palette.backgroundStart,
                        Modifier.padding(start = 24.dp, end = 100.dp),
                    ) {
                        Text(text = it?.organizationName.orEmpty())
                    }
                    VSpacer(9.dp)
                    ShimmerOverlay(
                        invitation,
                        { it == null },
                        OKTheme.colors.palette.backgroundStart,
                        Modifier
                            .padding(start = 24.dp, end = 150.dp)
                            .widthIn(min = 400.dp),
                    ) {
                        Text(text = it?.organizationName.orEmpty())
                    }
                }
            }
            VSpacer(24.dp)
            Spacer(modifier = Modifier.weight(1f))

            // The finish button is only placed in the column when onboardingIsFinished is exactly
            // true. A null value counts as not finished.
            if (onboardingIsFinished == true) {
                greenButtonWithText(
                    text = stringResource(id = R.string.ev_onboarding_invitation_finish),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    onClick = onNextClick
                )
            } else {
                // Without the button, this spacer keeps some height in its place.
                VSpacer(44.dp)
            }

            // This empty box reserves 32 dp plus the navigation bar inset at the bottom of the
            // column.
            Box(
                modifier = Modifier
                    .padding(bottom = 32.dp)
                    .navigationBarsPadding()
            )
        }

        // Placeholder button while the invitation is loading or not yet finished
        if (invitation == null || onboardingIsFinished != true) {
            ShimmerOverlay(
                invitation,
                { it == null },
                OKTheme.colors.palette.backgroundStart,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 32.dp)
                    .navigationBarsPadding(),
            ) {
                greenButtonWithText(
                    text = it?.organizationName.orEmpty(),
                    onClick = onNextClick
                )
            }
        }
    }

    // Trimming keeps a name that differs only by surrounding spaces from changing the key. For
    // example, " Name " and "Name" both give "Name" and do not re-run the effect.
    val title = invitation?.organizationName?.trim()
    // The effect runs on first composition, passing null while loading, and again each time the
    // trimmed title changes.
    LaunchedEffect(key1 = title) {
        onUpdateTitle(title)
    }
    val scroll by scrollState.isScrolled()
    // Keyed on the Boolean from isScrolled, so onScroll is called once at start and then only when
    // that value flips.
    LaunchedEffect(key1 = scroll) {
        onScroll(scroll)
    }
}

@Composable
fun EVOnboardingOrganizationLogo(
    invitation: EVInvitationDetails?
) {
    // The remember call has no key, so the load result is kept across recompositions and is not
    // reset when the invitation changes. Null means no result yet.
    val imageLoaded = remember { mutableStateOf<Boolean?>(null) }

    // With no compact logo link, AsyncImage is never called and imageLoaded stays null.
    invitation?.compactOrganizationLogoLink?.let {
        // The last two lambdas set imageLoaded to true and false respectively.
        AsyncImage(
            it,
            invitation.organizationName,
            Modifier
                .padding(horizontal = 24.dp)
                .height(34.dp),
            null,
            null,
            null,
            null,
            { imageLoaded.value = true },
            { imageLoaded.value = false },
        )
    }

    // Placeholder shown until the logo has loaded
    if (imageLoaded.value != true) {
        ShimmerOverlay(
            invitation,
            { it == null },
            OKTheme.colors.palette.backgroundStart,
            Modifier.padding(start = 24.dp, end = 60.dp),
        ) {
            Text(text = it?.organizationName.orEmpty())
        }
    }
}
