/*
 * Renders one connector row in a charging station's details popover. On the left is a column with
 * a title, a per-kWh price and a wrapping row of status, plug and power capsules. On the right is
 * a tappable square card that animates in and out with `visible`. The card's background depends on
 * whether the connector status is usable, and its label comes from chargerCardLabel. The private
 * previews cover visible and hidden cards, null and non-null charge counts, and the available,
 * unavailable and reserved statuses. The file-wide OptIn covers FlowRow and the clickable Card
 * overload, both marked experimental.
 */
@file:OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)

package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme

import app.ui.common.HSpacer
import app.ui.common.VSpacer

import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable
import dk.brarono.evcharging.shared.entities.EVPlug
import dk.brarono.okbilistkit.R

/**
 * `visible` controls only the card, so onButtonClick can only fire while the card is shown.
 * chargeCount is used twice: it goes to EVChargerItemTitle along with title, evseId and
 * connectorNumber, and it also picks the card's label.
 */
@ExperimentalLayoutApi
@ExperimentalMaterialApi
@Composable
fun EVChargerItem(
    visible: Boolean,
    connectorStatus: ConnectorStatus,
    evPlug: EVPlug,
    power: Double,
    speed: EVChargingPlugSpeed?,
    price: String,
    onButtonClick: () -> Unit,
    chargeCount: Int?,
    title: String?,
    evseId: String?,
    connectorNumber: String?,
    modifier: Modifier = Modifier
) {

    // The text column takes weight 1f, so it gets all the width left after the 4dp spacer and the
    // card. Long content wraps inside the column instead of pushing the card out of the row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Title, price and capsules
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The four title-related arguments are forwarded unchanged. Any choice between title
            // and evseId/connectorNumber happens inside EVChargerItemTitle, not here.
            EVChargerItemTitle(chargeCount, title, evseId, connectorNumber)

            VSpacer(height = 6.dp)

            // price arrives as a preformatted string and only the unit is appended, so "2,50" is
            // shown as "2,50 kr/kWh". No number formatting or locale handling happens here.
            Text(
                text = "$price kr/kWh",
                style = OKTheme.cviTypography.priceStyle
            )

            VSpacer(height = 12.dp)


            // FlowRow moves capsules that no longer fit the column width onto a new line, with 4dp
            // gaps horizontally and vertically.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The three capsules always appear in this order: status, plug, then power with
                // its speed. CapsuleOf is chosen by the type of its argument.
                CapsuleOf(connectorStatus)
                CapsuleOf(evPlug)
                CapsuleOf(power, speed = speed)
            }
        }

        // This gap stays even when AnimatedVisibility hides the card, so a hidden card still
        // leaves 4dp of space at the row's end.
        HSpacer(4.dp, null)

        // Card
        AnimatedVisibility(visible = visible) {

            // The colour is computed inside the animated content, so it is re-read each time this
            // content composes with the current connectorStatus.
            val cardBackgroundColor =
                if (connectorStatus.isUsable()) OKTheme.okCviColors.cardColor else OKTheme.colors.app.surface

            // The card is a fixed 76dp square, so its label must fit that size. The whole card is
            // the tap target that calls onButtonClick.
            Card(
                onClick = onButtonClick, modifier = Modifier.size(76.dp),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = cardBackgroundColor,
                elevation = 2.dp
            ) {
                // The label is the only content of the card and is centred within its 76dp square.
                chargerCardLabel(chargeCount)
            }
        }
    }
}

/**
 * The charger card's label: the charge count, or the lightning icon when there is none, above the
 * CTA text.
 */
@Composable
internal fun chargerCardLabel(chargeCount: Int?) {
    // fillMaxSize fills the card, and the centred arrangement places the icon or count and the CTA
    // text in its middle.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Only null selects the icon. Any number, including 0, is shown as text, so chargeCount =
        // 2 displays "2".
        if (chargeCount == null) {
            // The 2dp padding sits inside the 36dp size, so the lightning glyph is drawn in a 32dp
            // area.
            Icon(
                painter = painterResource(R.drawable.icon_ev_pin_lightning_large),
                contentDescription = "charger",
                modifier = Modifier
                    .size(36.dp)
                    .padding(2.dp),
                tint = OKTheme.colors.app.icon
            )
        } else {
            Text(
                text = chargeCount.toString(),
                style = OKTheme.cviTypography.countStyle,
                color = OKTheme.colors.semantic.White
            )
        }
        // The gap and the CTA text follow both branches, so the CTA string appears under both the
        // icon and the count.
        VSpacer(height = 3.dp)
        Text(text = stringResource(id = R.string.EV_CONNECTOR_CTA), style = OKTheme.cviTypography.ctaStyle, color = OKTheme.colors.semantic.White)
    }
}

/**
 * Four rows with the card shown. They mix available, unavailable and reserved statuses, Type2 and
 * CCS plugs, three speeds, and counts of 1, 2 and null. The null-count rows also pass evseId and
 * connectorNumber.
 */
@Composable
@Preview(showBackground = true)
private fun EVChargingCellPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        EVChargerItem(
            visible = true,
            connectorStatus = available,
            evPlug = EVPlug.Type2,
            power = 57.4,
            speed = EVChargingPlugSpeed.Fast,
            price = "2,50",
            onButtonClick = {},
            chargeCount = 1,
            title = "Ladepunkt",
            evseId = null,
            connectorNumber = null
        )
        EVChargerItem(
            visible = true,
            connectorStatus = unavailable,
            evPlug = EVPlug.CCS,
            power = 7.4,
            speed = EVChargingPlugSpeed.Normal,
            price = "5,50",
            onButtonClick = {},
            chargeCount = 2,
            title = "Ladepunkt",
            evseId = null,
            connectorNumber = null
        )
        EVChargerItem(
            visible = true,
            connectorStatus = available,
            evPlug = EVPlug.CCS,
            power = 107.4,
            speed = EVChargingPlugSpeed.Super,
            price = "5,50",
            onButtonClick = {},
            chargeCount = null,
            title = "does not matter",
            evseId = "DK*CLE*E112640*1",
            connectorNumber = "40*1"
        )
        EVChargerItem(
            visible = true,
            connectorStatus = reserved,
            evPlug = EVPlug.CCS,
            power = 67.4,
            speed = EVChargingPlugSpeed.Fast,
            price = "5,50",
            onButtonClick = {},
            chargeCount = null,
            title = "does not matter",
            evseId = "DK*CLE*E112640*1",
            connectorNumber = "640*1"
        )
    }
}

/**
 * The same four rows with visible = false. Only the left column and the 4dp spacer render, so no
 * click target appears.
 */
@Composable
@Preview(showBackground = true)
private fun Preview_EVChargingCell_NotNearby() {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        EVChargerItem(
            visible = false,
            connectorStatus = available,
            evPlug = EVPlug.Type2,
            power = 57.4,
            speed = EVChargingPlugSpeed.Fast,
            price = "2,50",
            onButtonClick = {},
            chargeCount = 1,
            title = "Ladepunkt",
            evseId = null,
            connectorNumber = null
        )
        EVChargerItem(
            visible = false,
            connectorStatus = unavailable,
            evPlug = EVPlug.CCS,
            power = 7.4,
            speed = EVChargingPlugSpeed.Normal,
            price = "5,50",
            onButtonClick = {},
            chargeCount = 2,
            title = "Ladepunkt",
            evseId = null,
            connectorNumber = null
        )
        EVChargerItem(
            visible = false,
            connectorStatus = available,
            evPlug = EVPlug.CCS,
            power = 107.4,
            speed = EVChargingPlugSpeed.Super,
            price = "5,50",
            onButtonClick = {},
            chargeCount = null,
            title = "does not matter",
            evseId = "DK*CLE*E112640*1",
            connectorNumber = "12640*1"
        )
        EVChargerItem(
            visible = false,
            connectorStatus = reserved,
            evPlug = EVPlug.CCS,
            power = 67.4,
            speed = EVChargingPlugSpeed.Fast,
            price = "5,50",
            onButtonClick = {},
            chargeCount = null,
            title = "does not matter",
            evseId = "DK*CLE*E112640*1",
            connectorNumber = "640*1"
        )
    }
}

/**
 * A single available Type2 row with count 1, padded by 16dp. It shows the card with a numeric
 * label.
 */
@Composable
@Preview(showBackground = true)
private fun Preview_EVChargingCell_Single() {
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        EVChargerItem(
            visible = true,
            connectorStatus = available,
            evPlug = EVPlug.Type2,
            power = 57.4,
            speed = EVChargingPlugSpeed.Fast,
            price = "2,50",
            onButtonClick = {},
            chargeCount = 1,
            title = "Ladepunkt",
            evseId = null,
            connectorNumber = null
        )
    }
}

/**
 * A single reserved CCS row with a null count, so the card shows the lightning icon. Its
 * background is whatever isUsable selects for reserved.
 */
@Composable
@Preview(showBackground = true)
private fun Preview_EVChargingCell_Single2() {
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        EVChargerItem(
            visible = true,
            connectorStatus = reserved,
            evPlug = EVPlug.CCS,
            power = 67.4,
            speed = EVChargingPlugSpeed.Fast,
            price = "5,50",
            onButtonClick = {},
            chargeCount = null,
            title = "does not matter",
            evseId = "DK*CLE*E112640*1",
            connectorNumber = "E112640*1"
        )
    }
}
