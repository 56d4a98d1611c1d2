/*
 * Pairs the charger's access setting with its connector status and exposes the access to
 * ChargerStatusSource through chargerAccess.
 */
package evcharging.lock

import evcharging.home.ui.ChargerStatusSource
import dk.brarono.evcharging.home.entities.RennoFenChargerAccess
import dk.brarono.evcharging.shared.entities.ConnectorStatus

data class RennoFenLockSettingsPage(

    val chargingAccess: RennoFenChargerAccess,
    override val status: ConnectorStatus
): ChargerStatusSource  {

    override val chargerAccess: RennoFenChargerAccess get() = chargingAccess
}
