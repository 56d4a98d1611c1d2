/*
 * Identifies one connector by its station, charger and connector number.
 */
package app.charging

import app.evcharging.model.EVIdentifier

data class EVUniqueConnectorIdentifier(
    val chargingStation: EVIdentifier,
    val chargerId: EVIdentifier,
    val connectorId: Int,
){

}
