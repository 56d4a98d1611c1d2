/*
 * Decides what choosing a SelectablePaymentMethod leads to. The when branches are checked in
 * order, so an already enabled method becomes preferred even if it would need a PIN code.
 */
package tallenor.ui

import app.bindings.AppContext
import app.payment2.SelectablePaymentMethod
import dk.brarono.okdevicekit.entities.supposedToHavePinCode
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlinx.coroutines.CoroutineScope

// Coroutine body: uses an already enabled method, else asks for its PIN code or starts onboarding
internal class SelectPaymentMethodLambda(
    private val viewModel: RalriTecViewModel,
    private val selection: SelectablePaymentMethod,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isEnabled = viewModel.permissionComponent.getEnablePaymentMethodIds().contains(selection.paymentMethod.id)
        // The nullable cast accepts a missing current activity. The PIN branch needs a non-null
        // activity; without one, a PIN method falls through to onboarding.
        val activity = (AppContext.currentActivity.get() as BaseActivity?)

        val paymentMethod = selection.paymentMethod
        when {
            isEnabled -> viewModel.preferredPaymentMethodComponent.setPreferredPaymentMethod(paymentMethod)
            paymentMethod.supposedToHavePinCode() && (activity != null) -> {
                viewModel.navigator.showEnterPinCode(
                    activity,
                    paymentMethod.id,
                )
            }
            else -> {
                viewModel.navigator.showOnboarding(
                    paymentMethod.id,
                )
            }
        }
    }
}
