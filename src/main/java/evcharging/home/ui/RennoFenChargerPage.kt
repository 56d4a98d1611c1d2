/*
 * Holds one loaded charger's settings page: its identifiers, access, status, display details,
 * image, current transaction and connector. The settings view model and action handler read it out
 * of ChargerLoaded to pick dialogs and to find the connector to charge on.
 */
package evcharging.home.ui

import android.graphics.Bitmap
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenChargerAccess
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.entities.VendorName
import dk.brarono.evcharging.shared.entities.ConnectorStatus

data class RennoFenChargerPage(
    val stationId: EVIdentifier,
    val id: EVIdentifier,
    val chargerIdx: Int?,
    val chargingAccess: RennoFenChargerAccess,
    override val status: ConnectorStatus,
    val chargerName: String?,
    val chargerModel: String?,
    val chargerAddress: String?,
    val image: Bitmap?,
    val hasMessage: Boolean,
    val transaction: RennoFenTransaction?,
    val connector: RennoFenConnector?,
    val vendorName: VendorName,
) : ChargerStatusSource {
    /**
     * Exposes chargingAccess under the ChargerStatusSource name, so status-based code reads the
     * same value the constructor received.
     */
    override val chargerAccess get() = chargingAccess
}
