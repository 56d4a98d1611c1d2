/*
 * Clears caches when the user's login state changes: login and logout also clear vehicle
 * accounting caches.
 */
package app.di2

import dk.brarono.okdevicekit.model.user.UserLoginAction
import shape.dk.okbil.CustomApplication

class LoginActionLambda2(
    private val application: CustomApplication,
) {

    suspend fun invoke(userLoginAction: UserLoginAction) {
        when (userLoginAction) {
            UserLoginAction.login -> {
                application.vehicleAccountingDataRefresher.get().clearCaches()
            }
            UserLoginAction.logout -> {
                application.vehicleAccountingDataRefresher.get().clearCaches()
            }
            else -> {
            }
        }
        // Runs after the when for every action, including the else branch.
        application.userConsentComponent.get().clearCache()
    }

}
