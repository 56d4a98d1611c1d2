/*
 * Navigation key for the RennoFen settings screen, made Parcelable by @Parcelize so all three
 * properties, including a null destination, are written to and read back from the parcel.
 */
package app.evcharging.navigation

import dk.brarono.evcharging.home.feature.settings.RennoFenSettingsDestination
import kotlinx.parcelize.Parcelize
import app.evcharging.model.EVIdentifier

/**
 * Keeps the identifiers as plain strings; rennoFenChargingEntry wraps them back into EVIdentifier.
 */
@Parcelize
data class RennoFenCharging(
    val stationIdValue: String,
    val chargerIdValue: String,
    val destination: RennoFenSettingsDestination?,
) : ParcelableNavKey() {
    /**
     * Unwraps each EVIdentifier through its value; destination passes through unchanged, null
     * included.
     */
    constructor(
        stationId: EVIdentifier,
        chargerId: EVIdentifier,
        destination: RennoFenSettingsDestination?,
    ) : this(
        stationIdValue = stationId.value,
        chargerIdValue = chargerId.value,
        destination = destination,
    )
}
