package dk.brarono.frontpage.core.actions

import app.flow.PermissionRequest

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
}
