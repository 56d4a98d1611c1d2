/*
 * Reports one roaming connector's status by EVSE id, with geohash and operator details optional.
 */
package app.evcharging.model

import dk.brarono.evcharging.shared.entities.ConnectorStatus

data class EVRoamingConnectorStatus(
    val evseId: String,
    val geoHash: String?,
    val operatorId: String?,
    val operatorName: String?,
    val status: ConnectorStatus,
) {
    companion object
}
