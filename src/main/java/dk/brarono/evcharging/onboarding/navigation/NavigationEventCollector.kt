/*
 * Turns each emitted onboarding destination into a navigate call on the nav controller.
 */
package dk.brarono.evcharging.onboarding.navigation

import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import kotlinx.coroutines.flow.FlowCollector

internal class EVRestrictedNavigationEventCollector(
    private val navController: NavHostController
) : FlowCollector<EVRestrictedOnboardingDestination> {
    override suspend fun emit(value: EVRestrictedOnboardingDestination) {
        when (value) {
            is EVRestrictedOnboardingDestination.SelbeRixInvitation,
            EVRestrictedOnboardingDestination.PaymentMethodSelection -> navController.navigate(value)

            // Popping to the graph entry, non-inclusive, clears the invitation and payment steps
            // off the back stack first, so back from Finished cannot return to them.
            EVRestrictedOnboardingDestination.Finished -> navController.navigate(value, navOptions {
                popUpTo<EVOnboardingGraph> { inclusive = false }
            })
        }
    }
}
