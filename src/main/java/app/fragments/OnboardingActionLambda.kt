/*
 * Connects OnboardingViewModel to its store. observeStore and collectState are long-running
 * collectors, and each confirm method writes true to a cache and copies the value read back into
 * the matching checked flag.
 */
package app.fragments

import kotlinx.coroutines.flow.update

class OnboardingActionLambda(
    private val actions: OnboardingViewModel
) {
    suspend fun observeStore() {
        actions.stateHolder.observeState()
    }

    suspend fun collectState() {
        // StateFlow emits its current value first, so onLockSettingsToggled runs once on start and
        // again on each state change.
        actions.stateHolder.state.collect { newState ->
            actions.onLockSettingsToggled(newState.lockSettingsPage)
        }
    }

    suspend fun confirmLockSettings() {
        actions.stateHolder.run {
            lockSettingsCache.cache(true)
            mutableState.update { it.copy(lockSettingsChecked = lockSettingsCache.readCache()) }
        }
    }

    suspend fun confirmMessageSettings() {
        actions.stateHolder.run {
            messageSettingsCache.cache(true)
            mutableState.update { it.copy(messageSettingsChecked = messageSettingsCache.readCache()) }
        }
    }
}
