/*
 * Chooses by mode: 0 finishes onboarding and dismisses the sheet; any other value returns
 * view-model creation extras carrying a dispatching callback.
 */
package app.calsalio

import androidx.lifecycle.viewModelScope
import app.sponsor.DispatchingCallback
import androidx.lifecycle.ViewModel
import app.viewmodel.withCallbackExtra
import kotlinx.coroutines.launch

class OnboardingLambda(private val mainbutton2: AndroidAutoOnboardingBottomSheet, private val mainbutton: Int) : () -> Any {
	override fun invoke(): Any = when (this.mainbutton) {
		0 -> {
			val VM = mainbutton2.viewModel
			VM.startStateObserver()
			// tryEmit does not suspend; signal completion before dismissing the sheet.
			mainbutton2.onboardingCompletedNotifier.flow.tryEmit(Unit)
			mainbutton2.dismiss()
		}
		else -> mainbutton2.defaultViewModelCreationExtras.withCallbackExtra(DispatchingCallback(mainbutton2, 13) as (Any?) -> ViewModel)
	}

}
