/*
 * Updates the component state for login and logout actions and saves it once after either branch.
 */
package dk.brarono.okbilistkit.components.models

import dk.brarono.okdevicekit.model.user.UserLoginAction

internal class StateComponentUserLoginCollector(
    private val component: StateComponent
) {
    suspend operator fun invoke(action: UserLoginAction) {
        when (action) {
            is UserLoginAction.login -> {
                // Runs before the login flags are set.
                component.updateNumberOfAddedCardsAndBadge()

                component.state?.didLogin = true

                component.state?.isLoggedIn = true
            }
            is UserLoginAction.logout -> {
                // Logout does not reset didLogin. It clears the credit agreement message, the
                // login flag, both card counts and the badge.
                component.state?.lastTriggeredConsumerUserLoginCreditAgreementMessage = null

                component.state?.isLoggedIn = false
                component.state?.numberOfAddedOKCards = 0
                component.state?.numberOfAddedPaymentCards = 0
                component.state?.cardBadgeToShow = null
            }
        }

        component.handleUpdatedState()
    }
}
