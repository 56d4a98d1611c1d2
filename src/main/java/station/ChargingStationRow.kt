/*
 * Builds one row for a charging station. The row is a full-width coloured strip holding a single
 * weighted column, which shows the station's name over the caller's content. Whether a station is
 * present decides two things: whether the name is drawn and whether the row reacts to taps.
 */
package station

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.EVChargingStation

/**
 * One row for a charging station on [backgroundColor]: the station's name above [content]. A tap
 * hands the station to [onStationClick]; without a station the row shows only [content] and
 * takes no taps.
 */
@Composable
fun ChargingStationRow(
    station: EVChargingStation?,
    onStationClick: (EVChargingStation) -> Unit,
    backgroundColor: Color,
    content: @Composable () -> Unit,
) {
    // Background and clickable come before padding in the chain, so the colour and the tap area
    // both cover the padding. Without a station, the empty Modifier branch adds nothing to the
    // chain.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .then(if (station != null) Modifier.clickable { onStationClick(station) } else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column all the width the row has left, which is all of it because
        // the column is the row's only child.
        Column(modifier = Modifier.weight(1f)) {
            if (station != null) {
                // A long name is cut to one line and ends in an ellipsis, so it never wraps and
                // pushes the content down.
                Text(
                    text = station.name,
                    style = OKTheme.cviTypography.headerStyle,
                    color = OKTheme.appCviColors.Navy100,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            content()
        }
    }
}
