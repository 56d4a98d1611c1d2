package dk.brarono.okbilistkit.components.models.application.deprecation

import dk.brarono.okdevicekit.entities.AppDeprecation
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface

/**
 * The default implementation of AppDeprecationActionDelegate
 */
class AppDeprecationActionDelegateComponent(private val appDeprecationPresenter: AppDeprecationPresenterInterface): AppDeprecationActionDelegate {

    /**
     * Shows the given deprecation through the presenter.
     */
    override fun handleDeprecation(deprecation: AppDeprecation) {
        appDeprecationPresenter.present(deprecation)
    }

    override fun handleNonDeprecation(handleNonDeprecationWithKillSwitch: Boolean) {
        // If the handling is performed as part of kill switch handling
        if (handleNonDeprecationWithKillSwitch) {
            // and a deprecation is currently presented, it is left in place
            if (appDeprecationPresenter.currentlyPresentedAppDeprecation() != null) return
        }

        // Reached on plain non-deprecation handling, and under a kill switch only when nothing is
        // presented.
        appDeprecationPresenter.dismiss()
    }

}
