/*
 * Shows a card that lists LED states, each as an icon beside a title and a description, with the
 * rows chosen by charger vendor. RennoFenVendorColorGuide lays out a column of LEDDescription rows
 * separated by GuideEntryDivider lines. Which rows appear, and which string resources fill them,
 * depend only on whether the vendor is Peblar. All text is read from string resources during
 * composition, so it follows the device locale.
 */
package app.rennofen.help

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme.Typography as AppTypography
import app.theme.ThemeColors
import app.ui.components.ShadowModifiers
import dk.brarono.evcharging.home.entities.VendorName
import dk.ok.android.obrono.R

/**
 * Builds the guide card for the given vendor. Rows are emitted in a fixed order, and each is
 * followed by a divider except the last red-blink row. For example, Peblar gets green, blue,
 * blinking blue, red and red blink (five rows, four dividers). Any other vendor gets grey, green,
 * yellow, blue, red and red blink (six rows, five dividers).
 */
@Composable
fun RennoFenVendorColorGuide(vendorName: VendorName, modifier: Modifier = Modifier) {
    // Top padding and full width form the base that the shadow builder below wraps.
    val modifier = Modifier
        .padding(top = 7.dp)
        .fillMaxWidth()
    // Elevation is zero, so the Card adds no shadow of its own; the visible shadow depends on the
    // modifier returned by ShadowModifiers.
    Card(
        modifier = ShadowModifiers.buildAdvancedShadow(
            modifier,
            Color.Black,
            0.11f,
            6.dp,
            10.dp,
            0.dp,
            0.dp,
            0.dp
        ),
        shape = RoundedCornerShape(6.dp),
        elevation = 0.dp
    ) {
        // Peblar drops the grey and yellow rows, adds a blinking blue row, and has its own green,
        // blue, red and red-blink titles and blue description.
        val isPeblar = vendorName == VendorName.Peblar
        Column(
            modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 19.dp),
        ) {
            // Each optional row sits in the same branch as its divider, so dividers never double
            // up when a row is skipped.
            if (!isPeblar) {
                LEDDescription(
                    R.drawable.icon_profile_homecharging_guide_greyring,
                    null,
                    stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREY_TITLE),
                    stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREY_DESCRIPTION),
                )
                GuideEntryDivider()
            }
            // Shown for every vendor; only the title resource changes for Peblar.
            LEDDescription(
                R.drawable.icon_profile_homecharging_guide_greenring,
                null,
                stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREEN_TITLE_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREEN_TITLE),
                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREEN_DESCRIPTION),
            )
            GuideEntryDivider()
            if (!isPeblar) {
                LEDDescription(
                    R.drawable.icon_profile_homecharging_guide_yellowring,
                    null,
                    stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_YELLOW_TITLE),
                    stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_YELLOW_DESCRIPTION),
                )
                GuideEntryDivider()
            }
            // For Peblar, both the blue title and its description change.
            LEDDescription(
                R.drawable.icon_profile_homecharging_guide_bluering,
                null,
                stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_TITLE_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_TITLE),
                stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_DESCRIPTION_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_DESCRIPTION),
            )
            GuideEntryDivider()
            // Unlike the other rows, this one passes a tint, so LEDDescription applies a
            // ColorFilter; it also reuses the red-blink description text.
            if (isPeblar) {
                // The red sun icon, tinted blue.
                LEDDescription(
                    R.drawable.icon_profile_homecharging_guide_redsun,
                    Color(0xFF358CC4),
                    stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_BLINK_TITLE),
                    stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_REDBLINK_DESCRIPTION),
                )
                GuideEntryDivider()
            }
            LEDDescription(
                R.drawable.icon_profile_homecharging_guide_redring,
                null,
                stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_RED_TITLE_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_RED_TITLE),
                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_RED_DESCRIPTION),
            )
            GuideEntryDivider()
            // Always the last row, so no divider follows it.
            LEDDescription(
                R.drawable.icon_profile_homecharging_guide_redsun,
                null,
                stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_REDBLINK_TITLE_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_REDBLINK_TITLE),
                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_REDBLINK_DESCRIPTION),
            )
        }
    }
}

/**
 * Separator placed after each guide row; the uneven padding puts 16dp above the line and 12dp
 * below.
 */
@Composable
fun GuideEntryDivider() {
    Divider(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 12.dp),
        color = Color(0x25AEAEAE),
        thickness = 1.dp
    )
}

/**
 * Lays out one guide entry: a 32dp icon on the left, then the title over the subtitle 2dp apart,
 * starting 15dp to the right of the icon.
 */
@Composable
fun LEDDescription(
    @DrawableRes iconRes: Int,
    iconTint: Color?,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "icon",
            modifier = Modifier.size(32.dp),
            colorFilter = iconTint?.let { ColorFilter.tint(color = it) }
        )

        Column(
            modifier = Modifier
                .padding(start = 15.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Title and subtitle differ only in theme color and typography style.
            Text(
                text = title,
                color = ThemeColors.Navy100,
                style = AppTypography.titleStyle
            )
            Text(
                text = subtitle,
                color = ThemeColors.Indigo100,
                style = AppTypography.subtitleStyle
            )
        }
    }
}
