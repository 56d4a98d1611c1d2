/*
 * Gives read-only access to a home charger's access details and connector status.
 */
package evcharging.home.ui

import dk.brarono.evcharging.home.entities.RennoFenChargerAccess
import dk.brarono.evcharging.shared.entities.ConnectorStatus

interface ChargerStatusSource {
    val chargerAccess: RennoFenChargerAccess

    val status: ConnectorStatus
}
