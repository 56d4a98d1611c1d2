/*
 * Contract for looking up the operator name, code and logo of a roaming charging station by its
 * identifier.
 */
package torsaria.flowcomponents.ev.receipt.roaming.station_resolver

import app.evcharging.model.EVIdentifier
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingOperatorInfo

interface EVRoamingStationResolver {

    suspend fun operatorInfo(chargingStationId: EVIdentifier): EVRoamingOperatorInfo
}
