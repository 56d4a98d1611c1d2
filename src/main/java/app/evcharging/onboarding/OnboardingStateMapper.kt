/*
 * Maps onboarding state into UI models in a stateless object: step indicator positions for the
 * restricted EV flow and the Android Auto flow, and the payment method lists to offer. The
 * ralriTecOnboardingEnabled flag changes the step counts in opposite ways: the EV flow drops from
 * 3 steps to 2, and the Android Auto flow grows from 2 to 3. It also hides the login card banner.
 */
package app.evcharging.onboarding

import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import app.compose.widgets.NavigationStepIndicatorsState
import app.payment.onboarding.AvailablePaymentMethods
import app.payment.onboarding.PaymentMethodsState
import app.payment.onboarding.SavedPaymentMethods
import app.calsalio.AndroidAutoOnboardingUiState
import shape.dk.okbil.car.AndroidAutoOnboardingStep
import kotlin.reflect.KClass

internal object OnboardingStateMapper {

  fun destinationStepIndicators(
      baseDestination: KClass<*>,
      ralriTecOnboardingEnabled: Boolean,
  ): NavigationStepIndicatorsState {

    // With car payment onboarding the payment method selection step is not counted
    val currentIndex = if (ralriTecOnboardingEnabled) {
      // With the flag on, PaymentMethodSelection falls to the else branch and yields 0. Finished
      // yields (1, 2) here, and (2, 3) with the flag off.
      if (baseDestination == EVRestrictedOnboardingDestination.SelbeRixInvitation::class) 0 else when (baseDestination) {
        EVRestrictedOnboardingDestination.Finished::class -> 1
        else -> 0
      }
    } else {
      // Any destination not listed, with either flag value, shows the first step.
      when (baseDestination) {
        EVRestrictedOnboardingDestination.SelbeRixInvitation::class -> 0
        EVRestrictedOnboardingDestination.PaymentMethodSelection::class -> 1
        EVRestrictedOnboardingDestination.Finished::class -> 2
        else -> 0
      }
    }

    val stepsCount = if (ralriTecOnboardingEnabled) {
      2
    } else {
      3
    }
    return NavigationStepIndicatorsState(currentIndex, stepsCount)
  }

  fun androidAutoStepIndicators(
    state: AndroidAutoOnboardingUiState,
    ralriTecOnboardingEnabled: Boolean
  ): NavigationStepIndicatorsState {
    // last() throws on an empty back stack, and the cast throws if the top entry is not an
    // AndroidAutoOnboardingStep. This when has no else, so a new step type needs a branch here.
    val currentIndex: Int = when (state.backStack.last() as AndroidAutoOnboardingStep) {
      AndroidAutoOnboardingStep.PaymentSelection -> 0
      AndroidAutoOnboardingStep.PinCode -> 1
      // Success always takes the last index: 3 - 1 = 2 with the flag on, 2 - 1 = 1 with it off,
      // the same index as PinCode.
      AndroidAutoOnboardingStep.Success -> (if (ralriTecOnboardingEnabled) 3 else 2) - 1
    }
    return NavigationStepIndicatorsState(currentIndex, if (ralriTecOnboardingEnabled) 3 else 2)
  }

  fun paymentMethodsState(
      existingPaymentMethods: List<PaymentMethod>,
      ralriTecOnboardingEnabled: Boolean
  ): PaymentMethodsState {
    // This one result picks between every AvailablePaymentMethodType entry and OK_CARD alone, and
    // it also gates the banner below.
    val allPaymentMethodsAvailable = hb_2.d()
    val availablePaymentMethods =
        if (allPaymentMethodsAvailable) {
          AvailablePaymentMethodType.entries.toList()
        } else {
          listOf(AvailablePaymentMethodType.OK_CARD)
        }
    // The banner shows only when the flag is off and the full list is offered.
    val shouldShowLoginCardBanner = !ralriTecOnboardingEnabled && allPaymentMethodsAvailable

    return if (existingPaymentMethods.isNotEmpty()) {
      SavedPaymentMethods(
          savedPaymentMethods = existingPaymentMethods,
          availablePaymentMethods = availablePaymentMethods.toMutableList().apply {
            // No MobilePay offered when one is already saved
            if (existingPaymentMethods.any { paymentMethod -> paymentMethod.type == PaymentMethodType.mobilePay }) {
              // When only OK_CARD is offered, this removal changes nothing.
              remove(AvailablePaymentMethodType.MOBILE_PAY)
            }
          }.toList(),
          showLoginCard = shouldShowLoginCardBanner
      )
    } else {
      // With nothing saved, MobilePay stays in the full list.
      AvailablePaymentMethods(
          availablePaymentMethods = availablePaymentMethods,
          showLoginCard = shouldShowLoginCardBanner
      )
    }
  }
}
