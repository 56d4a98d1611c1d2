package app.payment2

import app.coroutines.PaymentMethodItemViewModel
import dk.brarono.componentkit3.Result

/**
 * Takes the result of a payment method row's warning flow (ManagePaymentMethodsTask): once the
 * user is validated, the row's popover loads its payment methods again, now with the card usable;
 * a failed or cancelled flow leaves the list as it is.
 */
class PaymentFlowResultHandler(
    private val item: PaymentMethodItemViewModel,
) : suspend (Result<Any?, Throwable>) -> Unit {

    override suspend fun invoke(result: Result<Any?, Throwable>) {
        if (result.valueOrNull != null) {
            item.listener.loadPaymentMethods()
        }
    }
}
