package app.evcharging.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.evcharging.home.entities.RennoFenConnector

/**
 * One connector in a charger's list: its plug icon, then its status text (a scheduled session
 * shows its schedule).
 */
@Composable
fun ConnectorItem(connector: RennoFenConnector, modifier: Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ConnectorDescriptionIcon(connector)
        Spacer(Modifier.width(5.dp))
        ConnectorDescriptionText(connector, isBusy = false, showScheduled = true)
    }
}
