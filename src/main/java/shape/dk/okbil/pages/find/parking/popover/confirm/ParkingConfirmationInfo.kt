/*
 * Shows the parking confirmation summary in two variants, both built on shared confirmation
 * components. The camera variant has no price up front: it notes that the price is calculated on
 * exit and offers a link to price info. The normal variant shows price, fee and total. Both show
 * the area name above a row holding the provider name and, when the area code is present, a
 * coloured badge drawn by the private AreaCode composable. The previews render each variant with
 * sample values.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.clickableOnce
import product.confirm.ConfirmationDetails
import product.confirm.ConfirmationPriceDetails

/**
 * Draws the area code as a small badge: white badge-style text on a padded background whose
 * corners are rounded by 4 percent, filled with the given ARGB Int through Color(Int).
 */
@Composable
private fun AreaCode(text: String, color: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4))
            .background(Color(color))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        Text(
            text = text,
            style = OKTheme.cviTypography.badgeText,
            color = OKTheme.appCviColors.White
        )
    }
}

/**
 * Passes null for the first price title and value because no price is known before exit, and uses
 * the calculated-on-exit string as the price note. The price-info link runs onPriceInfoClick
 * through clickableOnce with a ripple; by default the callback does nothing.
 */
@Composable
fun CameraParkingConfirmationInfo(
    parkingAreaName: String,
    providerName: String,
    areaCode: String,
    color: Int,
    modifier: Modifier = Modifier,
    onPriceInfoClick: () -> Unit = {},
) {
    ConfirmationDetails(
        modifier = modifier,
        mainLabel = stringResource(R.string.parking_lot),
        mainValue = parkingAreaName,
        subLabel = stringResource(R.string.parking_zone),
        subValue = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Copies the theme body style so that only the colour (Navy100) and the platform
                // font padding setting change.
                Text(
                    text = providerName,
                    style = OKTheme.cviTypography.bodyText.copy(
                        color = OKTheme.appCviColors.Navy100, platformStyle = PlatformTextStyle(
                            includeFontPadding = true
                        )
                    ),
                )
                // A blank or whitespace-only area code leaves out the badge, so the row shows only
                // the provider name.
                if (areaCode.isNotBlank()) {
                    AreaCode(areaCode, color)
                }
            }
        },
        extraTitle = stringResource(R.string.parking_price),
        extraSubValue = {
            Text(
                text = stringResource(R.string.see_price_info),
                modifier = Modifier.clickableOnce(
                    indication = ripple(),
                    onClick = onPriceInfoClick
                ),
                style = OKTheme.cviTypography.linkText,
                color = OKTheme.colors.primary.hintPurple
            )
        },
        firstPriceTitle = null,
        firstPriceValue = null,
        priceNote = stringResource(R.string.calculated_on_exit),
    )
}

@Composable
fun NormalParkingConfirmationInfo(
    parkingAreaName: String,
    providerName: String,
    areaCode: String,
    color: Int,
    price: String?,
    total: String?,
    fee: String?,
    modifier: Modifier = Modifier,
) {
    // The price falls back to "--.--" when null, and extraFlag is true only when a real price
    // exists. For example, price "60,00" shows 60,00 with the flag true, while null shows --.--
    // with the flag false. The fee is passed through unchanged, and total becomes the price note.
    ConfirmationPriceDetails(
        modifier = modifier,
        mainLabel = stringResource(R.string.parking_area),
        mainValue = parkingAreaName,
        subLabel = stringResource(R.string.parking_provider),
        subValue = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = providerName,
                    style = OKTheme.cviTypography.bodyText.copy(
                        color = OKTheme.appCviColors.Navy100, platformStyle = PlatformTextStyle(
                            includeFontPadding = true
                        )
                    ),
                )
                if (areaCode.isNotBlank()) {
                    AreaCode(areaCode, color)
                }
            }
        },
        firstPriceTitle = stringResource(R.string.parking_price),
        firstPriceValue = price ?: "--.--",
        extraFlag = price != null,
        priceTitle = stringResource(R.string.parking_fee),
        priceValue = fee,
        priceNote = total,
    )
}

@Preview(backgroundColor = 0xFFFEFEFE, showBackground = true)
@Composable
private fun ParkingConfirmation_Automatic_Preview() {
    // "3200" is a positional argument that still lands in areaCode, because it stays in the third
    // slot after the two named arguments.
    CameraParkingConfirmationInfo(
        parkingAreaName = "P-kælder Havnegade",
        providerName = "Københavns Kommune",
        "3200",
        color = 0xFFFF00FF.toInt(),
    )
}

@Preview(backgroundColor = 0xFFFEFEFE, showBackground = true)
@Composable
private fun ParkingConfirmation_Normal_Preview() {
    // Every price is non-null here, so extraFlag is true and the placeholder never appears.
    NormalParkingConfirmationInfo(
        parkingAreaName = "P-kælder Havnegade",
        providerName = "Københavns Kommune",
        areaCode = "3200",
        color = 0xFFFF00FF.toInt(),
        price = "60,00",
        total = "69,00",
        fee = "9,00",
    )
}
