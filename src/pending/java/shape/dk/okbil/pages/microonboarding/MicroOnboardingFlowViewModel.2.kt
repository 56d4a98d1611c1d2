package shape.dk.okbil.pages.microonboarding

import app.action.EvState
import app.action.FuelState
import app.action.FullState
import app.action.MicroOnboardingAction
import app.action.ParkingState
import app.action.WashState
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType

/**
 * Exhaustive over the flow types, so a new type won't compile until it has its own action. The
 * finished flag is passed through unchanged.
 */
private fun MicroOnboardingFlowType.toAnalyticsEvent(finished: Boolean): MicroOnboardingAction {
    return when (this) {
        MicroOnboardingFlowType.FULL -> FullState(finished = finished)
        MicroOnboardingFlowType.FUEL -> FuelState(finished = finished)
        MicroOnboardingFlowType.WASH -> WashState(finished = finished)
        MicroOnboardingFlowType.PARKING -> ParkingState(finished = finished)
        MicroOnboardingFlowType.EV -> EvState(finished = finished)
    }
}
