/*
 * Wraps showOnboarding as a launchable coroutine block. It passes no payment method id.
 */
package tallenor.ui

import kotlinx.coroutines.CoroutineScope

// Coroutine body: opens the general onboarding
internal class ShowOnboardingLambda(
    private val viewModel: RalriTecViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.navigator.showOnboarding()
    }
}
