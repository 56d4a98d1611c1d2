/*
 * Runs a queued navigation step as a suspending block. The kind number decides how receiver and
 * destination are cast and which call is made, and kind 23 is the only one handled.
 */
package tasks

import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import kotlinx.coroutines.CoroutineScope
import restrictedonboarding.RestrictedOnboardingViewModel
import kotlin.coroutines.Continuation

/**
 * Navigates [receiver] to [destination]; [kind] 23: a restricted-station onboarding goes to one of
 * its steps.
 */
class NavigateTask(
    private val receiver: Any?,
    private val destination: Any?,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The receiver and destination casts throw if either value has a different type.
            23 -> (receiver as RestrictedOnboardingViewModel).navigate(destination as EVRestrictedOnboardingDestination)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
