/*
 * Turns each navigation back stack entry into a screen title for a shared Compose state and then
 * clears a loading flag. For each entry it walks the destination's hierarchy, takes the first
 * route that maps to a string resource, and writes the result into the title state.
 */
package app.evcharging.onboarding

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import app.onboarding2.Title
import app.onboarding2.StringResTitle
import dk.ok.android.obrono.R
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import kotlinx.coroutines.flow.FlowCollector

class DestinationTitleCollector(
    private val titleState: MutableState<Title?>,
    private val loadingState: MutableState<Boolean>,
) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        // The hierarchy starts at the destination itself and then goes up through its parents, so
        // the innermost matching route decides the title.
        val titleId =
            value.destination.hierarchy.firstNotNullOfOrNull { destination ->
                when {
                    destination.hasRoute<EVRestrictedOnboardingDestination.SelbeRixInvitation>() ->
                        R.string.ev_onboarding_invitation_welcome

                    destination.hasRoute<EVRestrictedOnboardingDestination.PaymentMethodSelection>() -> {
                        R.string.payment_method_selection_title
                    }
                    else -> null
                }
            }
        // When no route matches, the title is set to null, which clears any title left from an
        // earlier destination.
        titleState.value = titleId?.let { StringResTitle(titleId) }
        // Loading is switched off after every entry, whether or not a title was found.
        loadingState.value = false
    }
}
