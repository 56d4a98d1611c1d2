/*
 * Runs the coordinator's solveFen flow and waits for its dialog result. It saves the value only
 * when it is an OkCard; anything else is ignored.
 */
package app.payment.onboarding

import app.onboarding2.UserLoginCoordinator
import dk.brarono.okdevicekit.entities.OkCard

internal class MicroOnboardingLambda(
  private val viewModel: MicroOnboardingViewModel,
) {
  suspend fun invoke() {
    val flowDialog = (viewModel.microOnboardingDialogFlowHelper as UserLoginCoordinator).scheduler.solveFen()
    val result = flowDialog.waitForResult()
    (result.valueOrNull as? OkCard)?.let { viewModel.savePaymentMethod(it) }
  }
}
