/*
 * Draws the onboarding permission buttons in one of two states: a gray "later" and green "allow"
 * pair sharing a row, or a single green "next" button. OnboardingPermissionButtons passes the
 * boolean into AnimatedContent, which calls onboardingButtonsContent for each state it draws so
 * the switch between layouts is animated. The caller's modifier goes to whichever layout is
 * chosen, not to the individual buttons. The two button composables share shape, padding and
 * typography from OKTheme and differ in colors and elevation. No state is held here; the caller
 * owns the flag and every click callback.
 */
package shape.dk.okbil.pages.onboarding.redesign.commonui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme

import dk.ok.android.obrono.R

/**
 * Flat gray button: elevation is zeroed, and the label color is set on Text itself, so
 * grayButtonText rather than grayButtonContent decides the text color.
 */
@Composable
internal fun GrayButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = OKTheme.colors.palette.grayButtonBackground,
        contentColor = OKTheme.colors.palette.grayButtonContent,
    )
    Button(
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = colors,
        shape = OKTheme.shapes.Medium,
        contentPadding = PaddingValues(14.dp),
        onClick = onClick,
    ) {
        Text(
            text = text,
            style = OKTheme.cviTypography.button,
            color = OKTheme.colors.palette.grayButtonText,
        )
    }
}

/**
 * Green button with Button's default elevation, unlike the flat gray one.
 */
@Composable
internal fun GreenButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = OKTheme.okCviColors.primary,
        contentColor = OKTheme.colors.palette.greenButtonText,
    )
    Button(
        modifier=modifier,
        colors = colors,
        shape = OKTheme.shapes.Medium,
        contentPadding = PaddingValues(14.dp),
        onClick = onClick,
    ) {
        Text(
            text = text,
            style = OKTheme.cviTypography.button,
            color = OKTheme.colors.palette.greenButtonText,
        )
    }
}

@Composable
internal fun OnboardingAllowOrDenyPermissionButtons(
    onLaterClick: () -> Unit,
    onAllowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 11dp gap is taken first and the two weight(1f) buttons split the rest equally, e.g. a
    // 360dp row gives each button (360 - 11) / 2 = 174.5dp.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            space = 11.dp,
            alignment = Alignment.CenterHorizontally
        )
    ) {
        // weight comes from RowScope, so it is only available inside this Row; the caller's
        // modifier sizes the Row, not the buttons.
        GrayButton(
            text = stringResource(R.string.later),
            onClick = onLaterClick,
            modifier = Modifier.weight(1f)
        )
        GreenButton(
            text = stringResource(R.string.allow),
            onClick = onAllowClick,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun OnboardingNextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // width(IntrinsicSize.Min) shrinks the box to the button's minimum intrinsic width, and
    // fillMaxWidth inside stretches the button to exactly that width. If the caller's modifier
    // already fixes the width, as fillMaxWidth does in the previews, those incoming constraints
    // win and the box spans them.
    Box(
        modifier=modifier.width(IntrinsicSize.Min),
        contentAlignment = Alignment.Center,
    ) {
        GreenButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(dk.brarono.okbilistkit.R.string.next),
            onClick = onClick
        )
    }
}

@Composable
fun OnboardingPermissionButtons(
    showNextButton: Boolean,
    onLaterClick: () -> Unit,
    onAllowClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animates between the later/allow pair and the single next button
    AnimatedContent(
        targetState = showNextButton,
        contentAlignment = Alignment.Center,
        label = "Onboarding Buttons",
    ) {
        // `it` is the target state.
        onboardingButtonsContent(modifier, onNextClick, onLaterClick, onAllowClick, it)
    }
}

/**
 * The permission buttons for one state: true shows the single next button, and false shows the
 * later/allow pair.
 */
@Composable
fun onboardingButtonsContent(
    modifier: Modifier,
    onNextClick: () -> Unit,
    onLaterClick: () -> Unit,
    onAllowClick: () -> Unit,
    showNextButton: Boolean,
) {
    // The value here is the state AnimatedContent is drawing, so while the transition runs both
    // branches can be composed at the same time.
    if (showNextButton) {
        OnboardingNextButton(modifier=modifier, onClick = onNextClick)
    } else {
        OnboardingAllowOrDenyPermissionButtons(
            onLaterClick = onLaterClick,
            onAllowClick = onAllowClick,
            modifier=modifier,
        )
    }
}

/**
 * Each preview fixes showNextButton, so only the resting layout of one state is shown and no
 * transition plays.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_OnboardingAllowOrDenyPermissionButtons() {
    OnboardingPermissionButtons(
        showNextButton = false,
        onLaterClick = {},
        onAllowClick = {},
        onNextClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}


@Preview(showBackground = true)
@Composable
private fun Preview_OnboardingNextPermissionButtons() {
    OnboardingPermissionButtons(
        showNextButton = true,
        onLaterClick = {},
        onAllowClick = {},
        onNextClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}
