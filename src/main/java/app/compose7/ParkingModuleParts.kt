package app.compose7

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.ok.android.obrono.R

/** The parking card's white panel with rounded corners, holding [content]. */
@Composable
fun WhiteContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * The area's price on a [backgroundColor] badge: the price's message in [textHeaderStyle] and, for
 * a marketed price, [parkingNoTaxSuffix] under it in [textBodyStyle]. Free, closed-timeslot and
 * failed prices show only their message; a price not known yet (null) shows nothing.
 */
@Composable
fun ParkingAreaPriceDisplay(
    parkingPrice: ParkingAreaPrice?,
    textColor: Color,
    backgroundColor: Color,
    textHeaderStyle: TextStyle,
    textBodyStyle: TextStyle,
    parkingNoTaxSuffix: String,
) {
    if (parkingPrice == null) return
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.End,
    ) {
        Text(text = parkingPrice.message, color = textColor, style = textHeaderStyle)
        if (parkingPrice is ParkingAreaPrice.price) {
            Text(text = parkingNoTaxSuffix, color = textColor, style = textBodyStyle)
        }
    }
}

/** The parking card's two actions: "see more" as a text button and the start button beside it. */
@Composable
fun Buttons2(onSeeMoreClick: () -> Unit, onStartOnboardingClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onSeeMoreClick, modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.seeMore),
                color = OKTheme.appCviColors.Navy400,
                style = OKTheme.cviTypography.bodySmall,
            )
        }
        Box(modifier = Modifier.weight(1f)) {
            PrimaryButton(title = stringResource(R.string.onboarding_start_parking), onClick = onStartOnboardingClick)
        }
    }
}
