/*
 * Draws one charging station as a Compose card: a full-width column, padded 16 dp on every side,
 * whose texts take colours and type styles from OKTheme.
 */
package evcards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation

/** The EV module's card for one charging station. */
object StationCardLayout {

    /**
     * The location's name on one line, the station's address under it, and the status text (for
     * example "available") last.
     */
    @Composable
    fun stationCard(station: EVChargingStation, location: EVChargingLocation, statusText: String) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The name is held to one line; a longer name is cut and ends in an ellipsis rather
            // than pushing the rows below down.
            Text(
                text = location.name,
                color = OKTheme.appCviColors.Navy100,
                style = OKTheme.cviTypography.subtitleText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = station.formatAddressLine,
                color = OKTheme.appCviColors.labelColor,
                style = OKTheme.typography.body,
            )
            // The status text is shown as given, in the same colour and style as the address, so
            // the two lines differ only in position.
            Text(
                text = statusText,
                color = OKTheme.appCviColors.labelColor,
                style = OKTheme.typography.body,
            )
        }
    }
}
