package app.evcharging.home

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.designsystem.currentColors
import app.designsystem.currentTypography
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * Header of a remote charging location: [headerText] when given, else the station's name, else the
 * location's name, with the street below when one is known. A highlighted header is drawn in the
 * accent colour and bold.
 */
@Composable
fun evRemoteHeader(
    station: EVChargingStation?,
    location: EVChargingLocation,
    modifier: Modifier,
    headerText: String?,
    highlighted: Boolean,
) {
    val colors = currentColors()
    val typography = currentTypography()
    Column(modifier = modifier) {
        Text(
            text = headerText ?: station?.name ?: location.name,
            style = (if (highlighted) typography.bodyBold else typography.body).copy(
                color = if (highlighted) colors.highlight else colors.Navy100
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        val street = station?.address?.street ?: location.address?.street
        if (street != null) {
            Text(
                text = street,
                style = typography.bodySmall.copy(color = colors.Navy100),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
