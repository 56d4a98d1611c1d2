/*
 * Renders the small pill labels for EV charging details. Three CapsuleOf overloads turn a
 * connector status, a plug type or a power value into text, a background color and an optional
 * icon. Each passes them to the shared Capsule composable. Icons go in through Capsule's leading
 * or trailing content lambdas and are drawn by the RowScope helpers further down. A private
 * formatter builds the power text, and the previews render every overload side by side.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.components.Capsule

import com.google.android.gms.internal.mlkit_vision_barcode.z1_2
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown
import dk.brarono.evcharging.shared.entities.EVPlug
import dk.brarono.okbilistkit.R

@Composable
fun CapsuleOf(status: ConnectorStatus, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The when has no else branch, so it must cover every ConnectorStatus subtype, and a new
    // subtype needs a branch here. Several statuses share one label: available, reinsertPlug and
    // noDocument all read as available, and suspendedEV, suspendedEVSE and charging all read as
    // charging.
    val text = when (status) {
        is available, is reinsertPlug, is noDocument -> context.getString(R.string.EV_CONNECTOR_STATUS_AVAILABLE)
        is preparing -> context.getString(R.string.EV_CONNECTOR_STATUS_PREPARING)
        is suspendedEV, is suspendedEVSE, is charging -> context.getString(R.string.EV_CONNECTOR_STATUS_CHARGING)
        is finishing -> context.getString(R.string.EV_CONNECTOR_STATUS_FINISHING)
        is reserved -> context.getString(R.string.EV_CONNECTOR_STATUS_RESERVED)
        is unavailable -> context.getString(R.string.EV_CONNECTOR_STATUS_UNAVAILABLE)
        is unknown -> context.getString(R.string.EV_CONNECTOR_STATUS_UNKNOWN)
    }
    val leadingIconPainter = painterResource(z1_2.c(status))
    // Only the isUsable result picks the color: true gives Red100 and false gives Indigo100,
    // whatever label the status got above.
    val backgroundColor = if (status.isUsable()) OKTheme.appCviColors.Red100 else OKTheme.appCviColors.Indigo100
    Capsule(
        text = text,
        backgroundColor = backgroundColor,
        modifier = modifier,
        leadingIconContent = { leadingImage(leadingIconPainter) }
    )
}

@Composable
fun CapsuleOf(plug: EVPlug, modifier: Modifier = Modifier) {
    // displayName and getTemplateImage are passed to stringResource and painterResource, so both
    // must yield resource ids.
    val text = stringResource(plug.displayName())
    val leadingIconPainter = painterResource(plug.getTemplateImage())
    Capsule(
        text = text,
        backgroundColor = OKTheme.appCviColors.Indigo100,
        modifier = modifier,
        leadingIconContent = { tintedLeadingIcon(leadingIconPainter) }
    )
}

@Composable
fun CapsuleOf(power: Double, modifier: Modifier = Modifier, speed: EVChargingPlugSpeed? = null) {
    // Only Fast and Super have an icon. A null speed or any other value leaves the painter null
    // and the trailing slot empty.
    val trailingIconPainter = when (speed) {
        EVChargingPlugSpeed.Fast -> painterResource(R.drawable.icon_ev_fastcharger)
        EVChargingPlugSpeed.Super -> painterResource(R.drawable.icon_ev_ultrafastcharger)
        else -> null
    }
    // For example, 50.0 gives "50 kW" and 22.5 gives "22.50 kW" through formatNumber.
    val text = "${power.formatNumber()} kW"
    Capsule(
        text = text,
        backgroundColor = OKTheme.appCviColors.Indigo100,
        modifier = modifier,
        trailingIconContent = {
            // Nothing is drawn for speeds without an icon
            if (trailingIconPainter != null) {
                // The 2dp padding on each side makes this 10dp icon take 14dp in the row.
                paddedPlugIcon(trailingIconPainter)
            }
        }
    )
}

// The capsules' icons, named so the merged icon lambda reaches them.
@Composable
internal fun RowScope.leadingImage(painter: Painter) {
    // Drawn untinted at 16dp, so status icons keep their own colors.
    Image(
        painter = painter,
        contentDescription = "Leading Icon",
        modifier = Modifier.size(16.dp)
    )
}

/**
 * Draws the painter as a 16dp Icon tinted Purple100, so plug images take one color whatever their
 * source colors are.
 */
@Composable
internal fun RowScope.tintedLeadingIcon(painter: Painter) {
    Icon(
        painter = painter,
        contentDescription = "Leading Icon",
        modifier = Modifier.size(16.dp),
        tint = OKTheme.appCviColors.Purple100
    )
}

@Composable
internal fun RowScope.paddedPlugIcon(painter: Painter) {
    Image(
        painter = painter,
        contentDescription = "Leading Icon",
        modifier = Modifier
            .padding(2.dp)
            .size(10.dp)
    )
}

/**
 * Checks whether the value is whole by comparing it with its Int round trip. 50.0 gives 50 and
 * back to 50.0, which is equal, so it prints "50". 7.4 gives 7.0, which is not equal, so it prints
 * "7.40". Values outside Int range are clamped by toInt and never match, and neither does NaN, so
 * they take the "%.2f" branch.
 */
private fun Double.formatNumber(): String {
    return if (this == toInt().toDouble()) {
        this.toInt().toString()
    } else {
        // String.format without a locale uses the default locale, so the decimal separator may be
        // a comma instead of a dot.
        String.format("%.2f", this)
    }
}

@Preview(showBackground = true)
@Composable
private fun CapsulePlugPowerPreview() {
    FlowRow(
        modifier = Modifier.padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // One 50 kW capsule is shown for each speed, so speeds other than Fast and Super show a
        // capsule without an icon.
        EVChargingPlugSpeed.values().forEach { plugSpeed ->
            CapsuleOf(50.0, speed = plugSpeed)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CapsulePlugTypePreview() {
    FlowRow(
        modifier = Modifier.padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // One capsule is shown for each plug value, which exercises every displayName and template
        // image.
        EVPlug.values().forEach { plug ->
            CapsuleOf(plug)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CapsuleStatusPreview() {
    // Each row shows the status name on the left and its capsule on the right. The weighted spacer
    // pushes the capsule to the row's end within the 240dp width.
    Column(
        modifier = Modifier
            .width(240.dp)
            .padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Preview each status
        listOf(available, preparing, finishing, unknown, unavailable, charging, reserved, reinsertPlug, suspendedEV, suspendedEVSE).forEach { stopStatus ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Keeps the text after the last '$' of the status's toString and prefixes a dot.
                // If there is no '$', the whole string is kept.
                val string = ".${stopStatus.toString().substringAfterLast('$')}"
                Text(string, style = OKTheme.cviTypography.body, color = OKTheme.colors.text.primary)
                Spacer(Modifier.weight(1f)) // Space out capsules
                CapsuleOf(stopStatus)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CapsuleStatusPreviewMix() {
    FlowRow(
        modifier = Modifier.padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // One capsule of each overload is placed together so their sizes and colors can be
        // compared.
        CapsuleOf(available)
        CapsuleOf(EVPlug.values().first())
        CapsuleOf(50.0, speed = EVChargingPlugSpeed.Fast)
    }
}
