/*
 * Runs as a suspending block in a coroutine scope: kind 0 asks the view model to navigate to the
 * payment method selection, and any other kind throws.
 */
package restrictedonboarding

import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Goes on from the restricted-station invitation to the payment method choice ([kind] 0).
 */
class ProceedTask(
    private val viewModel: RestrictedOnboardingViewModel,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The view model emits into a shared flow with no replay, so this destination reaches
            // only collectors already subscribed to its destinations.
            0 -> viewModel.navigate(EVRestrictedOnboardingDestination.PaymentMethodSelection)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
