package app.evcharging.navigation

import accessgroups.AccessGroupDetailScreen
import androidx.compose.runtime.Composable
import evcharging.home.ui.RennoFenSettingsScreen
import app.evcharging.model.EVIdentifier

internal fun accessGroupDetailEntry(
    key: AccessGroupDetail,
): @Composable (ParcelableNavKey) -> Unit = {
    AccessGroupDetailScreen(key.groupId)
}

/**
 * Rebuilds the identifiers from the stored strings, reversing RennoFenCharging's secondary
 * constructor; destination may be null.
 */
internal fun rennoFenChargingEntry(
    key: RennoFenCharging,
): @Composable (ParcelableNavKey) -> Unit = {
    RennoFenSettingsScreen(
        EVIdentifier(key.stationIdValue),
        EVIdentifier(key.chargerIdValue),
        key.destination,
    )
}
