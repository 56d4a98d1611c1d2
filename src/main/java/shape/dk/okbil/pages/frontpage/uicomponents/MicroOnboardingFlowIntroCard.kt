/*
 * Draws a front-page card that invites the user into an onboarding flow, with two icons, a title
 * and an arrow on a lightly tinted inner panel. Tapping anywhere on the card runs the start
 * callback. An optional close button sits over the panel's top-right corner and runs the close
 * callback. The caller decides whether the card can be dismissed by passing or withholding that
 * callback. A preview renders the card with no-op callbacks and the close button showing.
 */
package shape.dk.okbil.pages.frontpage.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

import app.ui.components.advancedShadow as applyShadow
import app.ui.common.HSpacer
import app.ui.common.VSpacer

/**
 * A null onCloseClick hides the close button entirely. The modifier is applied only to the outer
 * column, not to the card itself.
 */
@Composable
fun MicroOnboardingFlowIntroCard(
    onMicroOnboardingStartClick: () -> Unit,
    onCloseClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Passing onClick to Card makes the whole card surface the tap target for starting
        // onboarding. Elevation is set to 0dp, so the card's shadow comes only from applyShadow at
        // 0.1 alpha with a 20dp blur.
        Card(
            onClick = onMicroOnboardingStartClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .applyShadow(
                        alpha = 0.1f,
                        blurRadius = 20.dp,
                    ),
            shape = OKTheme.shapes.large,
            colors =
                CardDefaults.cardColors(
                    containerColor = OKTheme.appCviColors.white,
                ),
            elevation = CardDefaults.cardElevation(0.dp),
        ) {
            // The 8dp padding insets the tinted panel from the card edge. Clipping before
            // background makes the 10% accent tint follow the small rounded shape. Because this is
            // a Box, it can stack the close button over the content column.
            Box(
                modifier =
                    Modifier
                        .padding(8.dp)
                        .clip(OKTheme.shapes.small)
                        .background(OKTheme.colors.accent.main.copy(alpha = 0.1f)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Uneven padding leaves 16dp above the icons and 20dp on the other sides.
                Column(
                    modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A null contentDescription makes accessibility services skip these
                        // decorative icons.
                        Image(
                            painter = painterResource(id = R.drawable.icon_payment_onboarding),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .size(60.dp)
                                    .applyShadow(
                                        alpha = 0.03f,
                                        blurRadius = 26.dp,
                                    ),
                        )
                        HSpacer(12.dp)
                        Image(
                            painter = painterResource(id = R.drawable.icon_vehicle_onboarding),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .size(60.dp)
                                    .applyShadow(
                                        alpha = 0.03f,
                                        blurRadius = 26.dp,
                                    ),
                        )
                    }
                    VSpacer(8.dp)
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // weight(1f) gives the title all the width left after the 16dp spacer and
                        // the arrow. A long title therefore wraps instead of pushing the arrow off
                        // the card.
                        Text(
                            text = stringResource(R.string.onboarding_intro_card_title),
                            style = OKTheme.typography.cardTitle,
                            color = OKTheme.appCviColors.navy100,
                            modifier = Modifier.weight(1f),
                        )
                        HSpacer(16.dp)
                        // align(Alignment.Bottom) overrides the row's Top alignment for the arrow
                        // only. This keeps the arrow level with the last line of a wrapped title,
                        // raised 4dp by the bottom padding.
                        Box(
                            modifier =
                                Modifier
                                    .padding(bottom = 4.dp)
                                    .align(Alignment.Bottom),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.icon_arrow_right_bcg),
                                contentDescription = null,
                            )
                        }
                    }
                }
                // The close button is only shown when a close action is supplied
                if (onCloseClick != null) {
                    // Declared after the column, so it is drawn on top at the panel's top-right.
                    // Clipping to CircleShape before clickable gives a round press ripple. The
                    // padding after clickable widens the touch area by 8dp on each side. Taps here
                    // go to onCloseClick rather than the card's start action.
                    Box(
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .clip(CircleShape)
                                .clickable(onClick = onCloseClick)
                                .padding(8.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // align(Alignment.Center) overrides the box's TopStart content alignment,
                        // so the icon sits centred inside the padded circle.
                        Image(
                            painter = painterResource(id = R.drawable.icon_close_dark_medium),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Passing a non-null onCloseClick makes the preview include the close button.
 */
@Preview(showBackground = true)
@Composable
private fun MicroOnboardingIntroCardPreview() {
    Box(
        modifier = Modifier.padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        MicroOnboardingFlowIntroCard(
            onMicroOnboardingStartClick = {},
            onCloseClick = {},
        )
    }
}
