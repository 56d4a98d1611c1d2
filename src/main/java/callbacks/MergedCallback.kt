package callbacks

import creditagreement.UnassociatedPaymentMethodsRequest

/**
 * Close callbacks of several callback flows in one class; [kind] selects the one that runs.
 * Kind 11: the watch on the payment methods outside any credit agreement is stopped when its
 * flow's producer closes.
 */
class MergedCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> {
                val request = target as UnassociatedPaymentMethodsRequest
                request.paymentMethods.stopObservingPaymentMethodsNotAssociatedWithCreditAgreement(request.creditAgreement)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
