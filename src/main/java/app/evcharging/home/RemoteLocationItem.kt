package app.evcharging.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * One public charging location of the user's on the EV home page: its station's header (with
 * [headerText] as its first line when given) over the location's name; a tap hands the location to
 * [onRemoteStationPress]. Every item but the first has a divider above it.
 */
@Composable
fun RemoteLocationItem(
    location: EVChargingLocation,
    station: EVChargingStation?,
    onRemoteStationPress: (EVChargingLocation?) -> Unit,
    headerText: String? = null,
    isFirst: Boolean = false,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onRemoteStationPress(location) },
    ) {
        if (!isFirst) {
            Divider()
        }
        EVRemoteHeader(
            station = station,
            location = location,
            modifier = Modifier.padding(vertical = 8.dp),
            kind = headerText,
            isRestricted = location.isRestricted,
        )
        Text(text = location.name, style = OKTheme.typography.body)
    }
}
