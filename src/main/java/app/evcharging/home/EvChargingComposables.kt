/*
 * Lays out two rows for the EV charging home screen: an onboarding prompt with a tappable start
 * box, and a charging location card. Both are stateless apart from a remembered interaction
 * source. Text, flags and callbacks come from the caller, and clicks are passed straight back
 * through those callbacks.
 */
package app.evcharging.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation

import app.designsystem.currentColors
import app.designsystem.currentTypography
import app.theme.ThemeLocals.LocalThemeColors
import app.ui.common.HSpacer
import app.compose.lambdas4.CardTextButton

@Composable
fun EVOnboardingProgressSection(
    text: String,
    buttonText: String,
    onOnboardingStartClick: () -> Unit,
    modifier: Modifier,
) {
    // Padding is applied before fillMaxSize, so the row fills the space inside the 16.dp side
    // inset. SpaceBetween pins the text to the start and the button box to the end.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = currentTypography().body.copy(
                color = currentColors().Navy100
            )
        )

        // The clip comes before the background and clickable, so the white fill and black ripple
        // stay inside the rounded corners. The padding comes last, so it sits inside the tappable
        // area and enlarges the touch target.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = Color.Black
                    ),
                    onClick = onOnboardingStartClick
                )
                .padding(horizontal = 20.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = buttonText,
                style = currentTypography().button
            )
        }
    }
}

@Composable
fun EVRemoteLocationItem(
    location: EVChargingLocation,
    station: EVChargingStation?,
    onSelectStationClick: (location: EVChargingLocation) -> Unit,
    modifier: Modifier = Modifier,
    headerText: String?,
    highlighted: Boolean,
) {
    // This one 8.dp value is passed to l5_2.g and also sets the spacer width before the button.
    val padding = 8.dp

    Row(
        modifier = l5_2.g(modifier.fillMaxWidth(), padding)
            .background(LocalThemeColors.current.Grey100)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the header all the width the button leaves, so the button keeps its
        // natural size at the end.
        evRemoteHeader(
            station = station,
            location = location,
            modifier = Modifier.weight(1f),
            headerText = headerText,
            highlighted = highlighted
        )
        // With a null station there is no spacer or button, so the header fills the row and no
        // selection can fire.
        if (station != null) {
            HSpacer(width = padding)
            CardTextButton(
                text = stringResource(R.string.select_station),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
                onClick = { onSelectStationClick(location) }
            )
        }
    }
}
