/*
 * Builds composable lambdas for the remote charging card instead of composing directly, so callers
 * decide where to invoke them, and the values passed in are captured and read when the lambda
 * runs. The card variant hands the captured station to ChargingStationRow with a white colour and
 * a click handler that is remembered once, so the same no-op instance survives recomposition.
 */
package app.evcharging.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.EVChargingStation
import station.ChargingStationRow

/** Header text: the given text, else the station's street, else a generic charging label. */
fun EvRemoteContent(
    remoteStation: EVChargingStation?,
    imageUrl: String?,
): @Composable (EVChargingStation) -> Unit = {
    Text(
        text = imageUrl ?: remoteStation?.address?.street ?: stringResource(R.string.charging_text),
        style = OkThemeAccess.cviTypography.headerStyle,
        color = OkThemeAccess.appCviColors.Navy100,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/** Content of the remote module's full-width card. */
fun EvRemoteModuleCardContent(
    remoteStation: EVChargingStation?,
    imageUrl: String?,
): @Composable ColumnScope.() -> Unit = {
    val onStationClick = remember { { _: EVChargingStation -> } }
    ChargingStationRow(remoteStation, onStationClick, Color.White) {
        // A null value shows as an empty string.
        Text(text = imageUrl.orEmpty())
    }
}
