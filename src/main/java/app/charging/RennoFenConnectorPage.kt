/*
 * Display state of one connector: its charger, the connector, and loading, interaction and
 * lock-setting flags.
 */
package app.charging

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector

data class RennoFenConnectorPage(
    val loading: Boolean,
    val interactable: Boolean,
    val charger: RennoFenCharger,
    val connector: RennoFenConnector,
    val ignoreLockSetting: Boolean
) {

    companion object {

    }
}
