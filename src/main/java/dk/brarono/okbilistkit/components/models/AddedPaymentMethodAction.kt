/*
 * Handles a newly added payment method: returns straight away for the mobilePay type, and
 * otherwise logs the event, raises the stored count of added payment methods by one and saves the
 * component state.
 */
package dk.brarono.okbilistkit.components.models

import app.logging2.Logger2
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType

internal class AddedPaymentMethodAction(
    private val paymentMethod: PaymentMethod,
    private val component: StateComponent
) {
    suspend operator fun invoke() {
        if (paymentMethod.type == PaymentMethodType.mobilePay) {
            return
        }

        Logger2.info("addedPaymentMethod")

        // Runs only when both the state and the count are non-null, so 2 becomes 3 but a null
        // count stays null and is never set to 1.
        component.state?.numberOfAddedPaymentMethods?.also { numberOfAddedPaymentMethods ->
            component.state?.numberOfAddedPaymentMethods = numberOfAddedPaymentMethods + 1
        }

        component.handleUpdatedState()
    }
}
