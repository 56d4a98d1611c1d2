package dk.brarono.okbilistkit.components.models.application.deprecation

import dk.brarono.okdevicekit.entities.AppDeprecation

/**
 * Callers pick the method by whether a deprecation was found; the kill-switch flag only affects
 * the no-deprecation path.
 */
interface AppDeprecationActionDelegate {

    /**
     * Handle an AppDeprecation that is not empty.
     */
    fun handleDeprecation(deprecation: AppDeprecation)

    /**
     * Handle a null AppDeprecation.
     * @param handleNonDeprecationWithKillSwitch Tells if the handling is performed in the context of a kill switch
     */
    fun handleNonDeprecation(handleNonDeprecationWithKillSwitch: Boolean = false)

}
