/*
 * Lays out one horizontal row with a section heading at the start and two fixed-size tappable
 * cards at the end. The first card forwards taps to the NFC callback and the second to the QR
 * callback. The caller owns both actions and places the row through the optional modifier. A
 * preview renders it with no-op callbacks and 8 dp padding.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

/**
 * The clickable Card overload is experimental, and marking the function with this annotation
 * passes the opt-in requirement on to every caller.
 */
@ExperimentalMaterialApi
@Composable
fun QRSection(
    onQRClick: () -> Unit,
    onNFCClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(
            text = stringResource(R.string.EV_ARRIVED_CONNECTOR_DETECTION_TITLE),
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.sectionTitle,
        )

        // The weighted spacer takes all leftover width, so the heading stays at the start and both
        // 76 dp cards sit flush against the end.
        Spacer(Modifier.weight(1f))

        Card(
            modifier = Modifier
                .size(76.dp)
                .background(OKTheme.colors.surface.cardBackground)
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(10.dp)
                ),
            onClick = onNFCClick
        ) {
            NfcSectionPreview()
        }

        Card(
            modifier = Modifier
                .size(76.dp)
                .background(OKTheme.colors.surface.cardBackground)
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(10.dp)
                ),
            onClick = onQRClick
        ) {
            QrSectionPreview()
        }

    }

}

@ExperimentalMaterialApi
@Composable
@Preview(
    showBackground = true
)
private fun QRSectionPreview() {
    QRSection(
        onQRClick = {},
        onNFCClick = {},
        modifier = Modifier.padding(8.dp)
    )

}
