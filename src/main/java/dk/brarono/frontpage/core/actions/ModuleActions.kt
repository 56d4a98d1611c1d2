package dk.brarono.frontpage.core.actions

import app.flow.PermissionRequest
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * What the front page's modules and cards ask their view model to do.
 */
interface ModuleActions : PermissionRequest {
    /**
     * Opens the micro onboarding flow that the guide card offers.
     */
    data object OpenMicroOnboarding : ModuleActions

    /**
     * Closes the guide card for good.
     */
    data object DismissMicroOnboarding : ModuleActions

    /**
     * Goes on with the next step of the EV onboarding.
     */
    data object OpenEVOnboarding : ModuleActions

    /**
     * The home charger module's "charge now": starts a charging on the [charger]'s first
     * connector, or shows the one running there.
     */
    data class StartHomeCharging(val station: RennoFenStation, val charger: RennoFenCharger) : ModuleActions

    /**
     * The home charger module's "schedule": the schedule of the [charger]'s first connector.
     */
    data class ScheduleHomeCharging(val station: RennoFenStation, val charger: RennoFenCharger) : ModuleActions

    /**
     * The home charger module's card and its prices' "see more": the [station]'s chargers.
     */
    data class OpenHomeCharger(val station: RennoFenStation) : ModuleActions

    /**
     * The home charger module's "try again" after its prices failed to load.
     */
    data class RetryHomeChargerPricing(val station: RennoFenStation) : ModuleActions
}
