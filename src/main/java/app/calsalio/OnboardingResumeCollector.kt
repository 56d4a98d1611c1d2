/*
 * Dismisses the onboarding bottom sheet on any ViewModel event, collecting only while the
 * lifecycle is at least STARTED and restarting collection each time it returns there.
 */
package app.calsalio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class OnboardingResumeCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val stateHolder: AndroidAutoOnboardingBottomSheet,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            stateHolder.viewModel.events.collect { stateHolder.dismiss() }
        }
    }
}
