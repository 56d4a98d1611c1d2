/*
 * Renders one connector row of a charger page. It first picks a status string from the connector's
 * transaction, then lays out a divider and a padded row. The row's left column holds the charger
 * name and the start or schedule control, and its weighted right column holds the connector
 * description and a status card. Everything shown comes from page, and onStart and onSchedule pass
 * unchanged to ConnectorButtonOrAutoStart, so the only decision made here is which status text to
 * show.
 */
package app.charging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.room.coroutines.b_2
import com.google.android.gms.internal.mlkit_vision_barcode.he_2
import app.bindingadapters.connectorStatusText
import app.evcharging.ui.ConnectorButtonOrAutoStart
import app.evcharging.ui.ConnectorDescription
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccessor

/**
 * Composable, so the status string is recomputed on each recomposition from the current page;
 * canStartCharging, page.loading and page.ignoreLockSetting are only forwarded to the control.
 */
@Composable
fun RennoFenConnectorLayout(
    page: RennoFenConnectorPage,
    canStartCharging: Boolean,
    onStart: () -> Unit,
    onSchedule: (RennoFenConnector) -> Unit,
    modifier: Modifier = Modifier,
) {
    val connector = page.connector
    val charger = page.charger
    // Null when the connector has no transaction, and null is not the scheduled type, so that case
    // takes the plain status text branch.
    val transaction = connector.transaction?.status
    // Read once during composition and shared by all three status branches.
    val context = LocalContext.current
    // A scheduled session that is not active shows its schedule; otherwise the connector's status text is used
    val status = if (transaction is EVChargingStatus.SessionStatus.scheduled) {
        // An active scheduled session gets the same status text as a connector with no schedule;
        // only an inactive one tries the other source.
        if (transaction.isScheduledActive()) {
            connector.connectorStatusText(context)
        } else {
            // A null result falls back to the connector's status text, so status is always a
            // non-null string.
            he_2.b(context, transaction.scheduledStart, transaction.scheduledEnd)
                ?: connector.connectorStatusText(context)
        }
    } else {
        connector.connectorStatusText(context)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 18dp horizontal inset matches the row padding below, so the line spans the same
        // width as the content.
        Divider(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp),
            color = ThemeAccessor.colors.Mint100,
            thickness = 1.dp,
            startIndent = 0.dp,
        )
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.padding(18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                // A null charger name shows as empty text, and long names are cut to one
                // ellipsized line.
                Text(
                    text = charger.name ?: "",
                    color = ThemeAccessor.palette.semantic.Black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeAccessor.typography.titleStyle,
                )
                b_2.q(16f, Modifier)
                // Arguments are positional; the third one is always false here and the modifier is
                // always a plain Modifier.
                ConnectorButtonOrAutoStart(
                    connector,
                    canStartCharging,
                    false,
                    page.loading,
                    page.ignoreLockSetting,
                    onStart,
                    onSchedule,
                    Modifier,
                )
            }
            l5_2.w(12f, Modifier)
            // The weight makes this column take all width left after the left column and the call
            // above, so the row's SpaceBetween has no spare space to spread.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End,
            ) {
                b_2.q(3f, Modifier)
                ConnectorDescription(connector, false, false, Modifier)
                b_2.q(3f, Modifier)
                // Uses the same Mint100 as the divider, with no elevation, so the card reads as a
                // flat tinted label.
                Card(
                    shape = RoundedCornerShape(20.dp),
                    backgroundColor = ThemeAccessor.colors.Mint100,
                    elevation = 0.dp,
                ) {
                    // Shows either the schedule window or the connector's status text, as chosen
                    // above.
                    Text(text = status)
                }
            }
        }
    }
}
