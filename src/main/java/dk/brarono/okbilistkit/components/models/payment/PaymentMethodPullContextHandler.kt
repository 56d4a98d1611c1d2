package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardPullContextHandlerInterface
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.model.payment_methods.PaymentMethodPullContextHandlerInterface

/**
 * Passes through payment method pulls to the underlying pull context handlers, and builds a
 * list based on their results.
 *
 * Payment methods are pulled by type. MobilePay has no handler, so the first MobilePay card
 * passed in is returned as it is.
 *
 * The pulled payment methods will be in an ordered list, where the payment methods are ordered by
 * their handler.
 */
class PaymentMethodPullContextHandler(
    private val okCardPullContextHandler: OKCardPullContextHandlerInterface,
    private val paymentCardPullContextHandler: PaymentMethodPullContextHandlerInterface,
) : Component(),
    PaymentMethodPullContextHandlerInterface {

    /**
     * Each handler sees only the cards of its own type. Any other type is dropped, except
     * MobilePay.
     */
    override fun handleSuccessfulPull(
        paymentMethods: List<PaymentMethod>
    ): Promise<List<PaymentMethod>, Throwable, Any?> {
        // The promise is returned at once and filled when the async block finishes, so callers
        // must wait on it.
        val response = Promise<List<PaymentMethod>, Throwable, Any?>()
        async {
            // The cast assumes a card typed okCard is always an OkCard. If the handler's pull
            // fails, all OK cards drop out of the result.
            val pulledOkCards = paymentMethods
                .filter { it.type == PaymentMethodType.okCard }
                .map { it as OkCard }
                .run {
                    // The handler is skipped when there are no OK cards, so it is never called
                    // with an empty list.
                    if (isNotEmpty()) {
                        okCardPullContextHandler.handleSuccessfulPull(this)
                            .waitForResult()
                            .valueOrNull ?: emptyList()
                    } else {
                        emptyList()
                    }
                }

            val pulledPaymentCards = paymentMethods
                .filter { it.type == PaymentMethodType.paymentCard }
                .map { it as LegacyPaymentCard }
                .run {
                    if (isNotEmpty()) {
                        paymentCardPullContextHandler.handleSuccessfulPull(this)
                            .waitForResult()
                            .valueOrNull ?: emptyList()
                    } else {
                        emptyList()
                    }
                }

            // Only the first MobilePay card is kept. Later ones are dropped, so at most one
            // appears.
            val pulledMobilePayCards = buildList<PaymentMethod> {
                paymentMethods
                    .filter { it.type == PaymentMethodType.mobilePay }
                    .map { it as MobilePayCard }
                    .takeIf { it.isNotEmpty() }
                    ?.let { add(it.first()) }
            }

            // Result order is payment cards, then OK cards, then MobilePay. For example, two
            // payment cards, one OK card and one MobilePay card give [pc1, pc2, ok1, mp1].
            response.returnValue(pulledPaymentCards + (pulledOkCards + pulledMobilePayCards))
        }
        return response
    }

}
