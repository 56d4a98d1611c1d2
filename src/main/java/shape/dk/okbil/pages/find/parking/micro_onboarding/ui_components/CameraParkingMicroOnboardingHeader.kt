/*
 * Draws a top bar for the camera parking micro-onboarding: a left icon button, an optional right
 * text button, an optional centred title, and a step indicator under them. The public overload
 * takes a DaldaTraHeaderState and a CameraParkingIndicatorViewModel. It fills in defaults for null
 * fields and collects the step counts, then hands plain values to the private overload that lays
 * everything out. The two invoke functions at the end run the same nullable state callbacks that
 * the header's buttons run.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.widgets.NavigationStepIndicator
import app.popover.DaldaTraHeaderState
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.noRippleClickable

@Composable
fun CameraParkingMicroOnboardingHeader(
    headerState: DaldaTraHeaderState,
    indicatorViewModel: CameraParkingIndicatorViewModel,
    modifier: Modifier = Modifier,
) {
    // The whole header enters and leaves with AnimatedVisibility's default transitions whenever
    // showHeader flips.
    AnimatedVisibility(
        visible = headerState.showHeader,
        modifier = modifier,
    ) {
        // A null title or right-button text becomes empty, which hides that element instead of
        // showing blank space. A null pointing flag becomes true, so the icon is not rotated. A
        // null icon falls back to the close drawable. The click lambdas read the callbacks only at
        // click time, so a null callback makes the tap do nothing.
        CameraParkingMicroOnboardingHeader(
            title = headerState.title ?: "",
            rightButtonText = headerState.rightButtonText ?: "",
            isLeftButtonPointingDown = headerState.isLeftButtonPointingDown ?: true,
            iconRes = headerState.leftButtonDrawableRes ?: dk.brarono.okbilistkit.R.drawable.icon_navbar_close,
            onLeftClick = { headerState.onLeftButtonClick?.invoke() },
            onRightClick = { headerState.onRightButtonClick?.invoke() },
            totalSteps = indicatorViewModel.totalSteps.collectAsStateWithLifecycle().value.toInt(),
            currentStep = indicatorViewModel.currentStep.collectAsStateWithLifecycle().value.toInt(),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CameraParkingHeaderPreview() {
    // Each tap on the right button moves this state through 0, 1, 2, 3 and back to 0, because of
    // the modulo by 4. This lets the preview show every indicator position.
    var previewStep by remember { mutableIntStateOf(0) }

    CameraParkingMicroOnboardingHeader(
        title = "Opret Min OK profil",
        rightButtonText = "Næste",
        isLeftButtonPointingDown = true,
        iconRes = dk.brarono.okbilistkit.R.drawable.icon_navbar_close,
        onLeftClick = {},
        onRightClick = { previewStep = (previewStep + 1) % 4 },
        totalSteps = 4,
        currentStep = previewStep,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun CameraParkingMicroOnboardingHeader(
    title: String,
    rightButtonText: String,
    isLeftButtonPointingDown: Boolean,
    iconRes: Int,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    totalSteps: Int,
    currentStep: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box stacks the button row and the title on top of each other. The title is centred
        // over the full width, independent of how wide the buttons are.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp, top = 14.dp, end = 14.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The left icon is turned by 90 degrees when it is not pointing down
                val animatedAngle by animateFloatAsState(
                    targetValue = if (isLeftButtonPointingDown) {
                        // 0 degrees when the icon points down and 90 when it does not.
                        // animateFloatAsState moves between the two, so the turn is animated
                        // rather than instant.
                        0f
                    } else {
                        90f
                    },
                    label = "left icon",
                )

                // The modifier order matters here. The circle clip comes before clickable, so the
                // touch feedback is round. The 6 dp padding comes after clickable, so it enlarges
                // the tappable area around the icon.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "close",
                    modifier = Modifier
                        .rotate(animatedAngle)
                        .clip(CircleShape)
                        .clickable(onClick = onLeftClick)
                        .padding(6.dp),
                    tint = OKTheme.colors.icons.primary,
                )

                // The weighted spacer takes up all leftover width, which pushes the right button
                // to the end edge.
                Spacer(modifier = Modifier.weight(1f))

                // An empty label leaves out the right button completely, so nothing invisible can
                // be tapped.
                if (rightButtonText.isNotEmpty()) {
                    Text(
                        text = rightButtonText,
                        modifier = Modifier.noRippleClickable(onClick = onRightClick),
                        style = OKTheme.cviTypography.button,
                    )
                }
            }

            // The package-qualified call picks the plain AnimatedVisibility overload rather than
            // the one scoped to the enclosing Column. The title fades in and out over 500 ms each
            // way.
            androidx.compose.animation.AnimatedVisibility(
                visible = title.isNotEmpty(),
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(
                    animationSpec = tween(durationMillis = 500),
                    initialAlpha = 0f,
                ),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 500),
                    targetAlpha = 0f,
                ),
            ) {
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = OKTheme.cviTypography.title,
                )
            }
        }

        VSpacer(8.dp)

        // The indicator appears only when there are at least two steps. For example, totalSteps 1
        // or 0 hides it.
        AnimatedVisibility(visible = totalSteps > 1) {
            StepIndicatorContent(currentStep, totalSteps, this)
        }
    }
}

/**
 * The header's step indicator (CameraParkingMicroOnboardingContent's first body): [currentStep]
 * of [totalSteps], full width with 24 dp at the sides.
 */
@Composable
fun StepIndicatorContent(currentStep: Int, totalSteps: Int, @Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope) {
    // Passes the step number and section count straight to NavigationStepIndicator without
    // changing them.
    NavigationStepIndicator(
        step = currentStep,
        sectionCount = totalSteps,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
    )
}

/** The header's left (primary) button: runs the state's own left-button callback, if it has one. */
fun invokePrimaryAction(headerState: DaldaTraHeaderState) {
    // Runs the same callback as the header's onLeftClick lambda. If the callback is null, nothing
    // happens.
    headerState.onLeftButtonClick?.invoke()
}

/** The header's right (secondary) button: runs the state's own right-button callback, if it has one. */
fun invokeSecondaryAction(headerState: DaldaTraHeaderState) {
    // Runs the same callback as the header's onRightClick lambda. If the callback is null, nothing
    // happens.
    headerState.onRightButtonClick?.invoke()
}
