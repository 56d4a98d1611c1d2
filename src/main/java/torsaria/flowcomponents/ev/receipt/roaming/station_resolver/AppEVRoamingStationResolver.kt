/*
 * Looks up a roaming charging station through the EV charging component, waits for the promise to
 * settle, and maps the station's operator name, code and logo URL into an EVRoamingOperatorInfo.
 */
package torsaria.flowcomponents.ev.receipt.roaming.station_resolver

import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVSource
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingOperatorInfo

internal class AppEVRoamingStationResolver(
    private val evChargingComponent: EVChargingComponentProtocol
) : Component(), EVRoamingStationResolver {

    override suspend fun operatorInfo(chargingStationId: EVIdentifier): EVRoamingOperatorInfo {

        val chargingStation = evChargingComponent.chargingStation(
            chargingStationId,
            EVSource.Roaming
        )
            .waitForResult()
            .valueOrNull

        return if (chargingStation != null) {
            EVRoamingOperatorInfo(
                name = chargingStation.operatorName,
                code = chargingStation.operatorCode,
                logoUrl = chargingStation.operatorLogoUrl
            )
        } else {
            // When no station value comes back, the caller still gets an info object with a fixed
            // placeholder name and code and no logo, instead of an exception.
            EVRoamingOperatorInfo(name = "Unknown", code = "_?", logoUrl = null)
        }
    }

}
