/*
 * Builds a parking-area card in Compose, with the area's name and an optional camera-parking label
 * on the left, the price on the right, and Buttons2 underneath. ParkingModuleLayout keeps no state
 * of its own, so its output follows only its arguments. Both click lambdas pass unchanged to
 * Buttons2, and the nullable price passes unchanged to ParkingAreaPriceDisplay.
 */
package app.compose7

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import components.modularBox
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.HSpacer

import dk.ok.android.obrono.R
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.parkingkit.entities.areas.ParkingArea

/**
 * Icon and caption share one vertically centred line, and the image has no content description, so
 * the caption text alone labels it.
 */
@Composable
internal fun AutomaticCameraParkingIndicator() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.icon_location_card_camera_parkering),
            contentDescription = null
        )
        HSpacer(4.dp)

        Text(
            stringResource(R.string.automatic_camera_parking),
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.captionSmall
        )
    }
}

/**
 * Layers are nested as modularBox, then WhiteContainer inset by 10dp, then a column inset by 8dp
 * that holds the header row above the buttons.
 */
@Composable
fun ParkingModuleLayout(
    parkingArea: ParkingArea,
    price: ParkingAreaPrice?,
    parkingAdsEnabled: Boolean,
    onSeeMoreClick: () -> Unit,
    onStartOnboardingClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    modularBox(0f, modifier) {
        Column(Modifier.fillMaxWidth()) {
            WhiteContainer(modifier = Modifier.padding(10.dp)) {
                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth()
                ) {
                    // All three children have weight 1f, so they split the width equally: with
                    // 300dp available each gets 100dp, whatever the length of the name or price.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Name and indicator stack in the left third, and a long name wraps there
                        // instead of pushing the price aside.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                parkingArea.name,
                                color = OKTheme.appCviColors.Navy400,
                                style = OKTheme.cviTypography.h2SemiBold
                            )

                            // The indicator needs both automatic camera parking and the ads flag.
                            if (parkingAdsEnabled && parkingArea.isAutomaticCameraParking) {
                                AutomaticCameraParkingIndicator()
                            }
                        }


                        // This empty text only fills the middle third and keeps the price in the
                        // right third; without it, name and price would each take half.
                        Text(
                            text = "",
                            modifier = Modifier.weight(1f),
                            color = OKTheme.appCviColors.Navy400,
                            textAlign = TextAlign.Center,
                            style = OKTheme.cviTypography.h2SemiBold
                        )
                        // The price content is pushed to the right edge and bottom of its third.
                        Row(
                            modifier = Modifier
                                .weight(1f),
                            verticalAlignment = Alignment.Bottom,
                            horizontalArrangement = Arrangement.End
                        ) {

                            // A null price is forwarded as is, together with the ex-VAT suffix
                            // resolved here from resources.
                            ParkingAreaPriceDisplay(
                                parkingPrice = price,
                                textColor = OKTheme.appCviColors.Navy400,
                                backgroundColor = OKTheme.appCviColors.Blue200,
                                textHeaderStyle = OKTheme.cviTypography.h2SemiBold,
                                textBodyStyle = OKTheme.cviTypography.bodySmall,
                                parkingNoTaxSuffix = stringResource(R.string.parking_ex_vat)
                            )
                        }
                    }
                    // The buttons span the padded column below the header row.
                    Buttons2(
                        onSeeMoreClick = onSeeMoreClick,
                        onStartOnboardingClick = onStartOnboardingClick
                    )
                }
            }
        }
    }
}
