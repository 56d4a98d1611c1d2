/*
 * Picks what a tap on a connector does by running checks in a fixed order: location permission,
 * GPS, arrival, connector status, payment onboarding. The first failed check wins, so a user
 * without permission sees only the permission warning even when GPS is also off. Unfinished
 * onboarding starts the EV micro-onboarding flow, which starts charging from its callback.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import evcharging.flow.EVChargingStationPage

internal class NewItemChargingAction constructor(
        private val page: EVChargingStationPage,
        private val model: EVChargingStationViewModel,
        private val connector: EVConnector
) {
    suspend fun run() {
        when {
            (page.locationPermission != LocationPermission.granted) -> model.warnLocationPermission()
            !page.gpsEnabled -> model.warnGPSNotEnabled()
            !page.hasArrived -> model.warnNotArrived()
            // Connectors that are finishing or need the plug reinserted go to the request-unplug
            // flow instead of charging at once.
            connector.status == ConnectorStatus.finishing || connector.status == ConnectorStatus.reinsertPlug ->
                model.handleStartChargingInRequestUnplugState(connector)
            !model.microOnboardingFinishedComponent.paymentOnboardingIsFinished() ->
                model.microOnboardingFlowComponent.startMicroOnboardingFlow(MicroOnboardingFlowType.EV, {
                    model.startCharging(connector)
                })
            else ->
                model.startCharging(connector)
        }
    }
}
