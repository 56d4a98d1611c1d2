/*
 * Sends the next EV onboarding destination, Finished or PaymentMethodSelection, through the owner
 * view model's event channel, and delegates preferred payment method lookup.
 */
package app.evcharging.onboarding

import androidx.lifecycle.viewModelScope
import app.di.AppDependenciesImpl
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import kotlinx.coroutines.launch

class PaymentOnboardingCheck(private val owner: OnboardingViewModel) {

    suspend fun navigateAfterPaymentOnboarding()  {
      val destination = if (owner.microOnboardingFinishedComponent.paymentOnboardingIsFinished()) {
        EVRestrictedOnboardingDestination.Finished
      } else {
        EVRestrictedOnboardingDestination.PaymentMethodSelection
      }

      // launch returns at once, so the suspend function can finish before the event is sent.
      owner.viewModelScope.launch((owner.dispatchers as AppDependenciesImpl).main) {
        owner._events.send(destination)
      }
    }

  suspend fun preferredPaymentMethod() = owner.paymentMethodComp.preferredPaymentMethod()
}
