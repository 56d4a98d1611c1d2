/*
 * Supplies the card-adding flow with its payment and pin steps. Each public method starts its real
 * work through async and returns at once. begin, beginForVisaMastercard and pincode each create a
 * fresh promise, pass it to the launched lambda and return it for the caller to wait on, while
 * setup returns nothing.
 */
package app.payment

import app.cards.PaymentCardService
import app.coroutines2.DialogShowLambda
import app.coroutines2.DispatchLambda
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import app.order.password.PromiseResultLambda

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardDetailsProviderInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardPinProviderInterface

class PaymentCardProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    val cardService: PaymentCardService,
) : NavigationComponent(navigationPresenterCreator),
    AddPaymentCardPinProviderInterface,
    AddPaymentCardDetailsProviderInterface {
    override fun begin(
        merchantId: String,
        transactionId: String,
        redirectURL: String,
        isVisaDeref: Boolean,
    ): Promise<Any?, Throwable, Any?> {
        // This promise is returned before the lambda has run, so callers see the outcome only
        // through it.
        val result = Promise<Any?, Throwable, Any?>()
        async {
            DialogShowLambda(
                this,
                merchantId,
                transactionId,
                redirectURL,
                isVisaDeref,
                result,
            )()
        }
        return result
    }

    override fun beginForVisaMastercard(url: String): Promise<Any?, Throwable, Any?> =
        Promise<Any?, Throwable, Any?>().let { result: Promise<Any?, Throwable, Any?> ->
            async {
                PromiseResultLambda(this, url, result, 1)()
            }

            result
        }

    override fun pincode(): Promise<Any?, Throwable, Any?> = Promise<Any?, Throwable, Any?>().also {
        // Case 0 of CardFlowLambda posts the pin request to the main executor along with this
        // provider and the new promise.
        async(CardFlowLambda(this, it, null, 0) as suspend () -> Any?)
    }

    override fun setup() {
        async {
            DispatchLambda(this, 0)()
        }
    }
}
