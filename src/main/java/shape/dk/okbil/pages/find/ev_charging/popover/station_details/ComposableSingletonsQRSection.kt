/*
 * Preview composables for the NFC and QR connector-detection buttons, which share one layout: a
 * Column that fills its parent and centres an icon, a 2dp gap and a themed button title. Only the
 * drawable and the string resource differ between the two.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

@Composable
fun NfcSectionPreview() {
    // fillMaxSize combined with centred arrangement and alignment places the icon and text group
    // in the middle of whatever space the caller provides.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because the padding comes after size, the outer box stays 30dp and the icon is drawn
        // within 26dp (30 − 2 × 2).
        Icon(
            painterResource(R.drawable.ev_icon_nfc),
            "charger",
            modifier = Modifier
                .size(30.dp)
                .padding(2.dp)
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = stringResource(id = R.string.EV_ARRIVED_CONNECTOR_DETECTION_NFC_BUTTON_TITLE),
            color = OKTheme.colors.palette.text,
            style = OKTheme.cviTypography.buttonTitle
        )
    }
}

@Composable
fun QrSectionPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The QR icon uses the same 30dp size and 2dp inset as the NFC icon, and its content
        // description is also "charger".
        Icon(
            painterResource(R.drawable.ev_icon_qr),
            "charger",
            modifier = Modifier
                .size(30.dp)
                .padding(2.dp)
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = stringResource(id = R.string.EV_ARRIVED_CONNECTOR_DETECTION_QR_BUTTON_TITLE),
            color = OKTheme.colors.palette.text,
            style = OKTheme.cviTypography.buttonTitle
        )
    }
}
