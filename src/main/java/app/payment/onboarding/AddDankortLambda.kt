/*
 * Runs the Dankort add-card flow through the coordinator's data store and suspends until its
 * dialog finishes. Only a successful result reaches savePaymentMethod; a failure is dropped
 * silently.
 */
package app.payment.onboarding

import app.onboarding2.UserLoginCoordinator
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.isSuccess
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

internal class AddDankortLambda(
  private val viewModel: MicroOnboardingViewModel,
) {
  suspend fun invoke() {
    // The dialog flow helper must be a UserLoginCoordinator, or this cast throws.
    val flowDialog = (viewModel.microOnboardingDialogFlowHelper as UserLoginCoordinator).dataStore
      .addPaymentCard(LegacyPaymentCard.PaymentCardType.Dankort)
    val result = flowDialog.waitForResult()
    if (result.isSuccess()) {
      // A success value that is not a PaymentMethod throws here.
      viewModel.savePaymentMethod((result as Result.Success).value as PaymentMethod)
    }
  }
}
