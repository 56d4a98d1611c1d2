/*
 * Two small composables for the MobilePay parking notice sheet: the button's "understood" label
 * and the payment icon, both drawn in the theme's accent content colour.
 */
package shape.dk.okbil.pages.find.parking.popover.mobilepay_note

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R

import dk.brarono.common.designsystem.theme.OKTheme

@Composable
internal fun understoodLabel() {
    Text(
        text = stringResource(R.string.parking_mobilepay_dialog_understood),
        color = OKTheme.colors.content.accent,
        style = OKTheme.cviTypography.label,
    )
}

@Composable
internal fun mobilePayIcon() {
    // The icon's null contentDescription makes accessibility services skip it as decorative, and
    // its 4dp padding keeps it clear of the edges of the card that holds it.
    Icon(
        modifier = Modifier.padding(4.dp),
        painter = painterResource(id = R.drawable.icon_payment_mobilepay_xxl),
        contentDescription = null,
        tint = OKTheme.colors.content.accent
    )
}
