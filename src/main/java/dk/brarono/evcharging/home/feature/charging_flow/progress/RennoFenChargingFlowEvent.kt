package dk.brarono.evcharging.home.feature.charging_flow.progress

/**
 * Where the progress screen asks the home-charging flow to go next: on to the quick receipt once
 * the session has completed, or back to the charger's connector overview.
 */
sealed class RennoFenChargingFlowEvent {
    data object ToTorriLor : RennoFenChargingFlowEvent()

    data object ToProgressOverview : RennoFenChargingFlowEvent()
}
