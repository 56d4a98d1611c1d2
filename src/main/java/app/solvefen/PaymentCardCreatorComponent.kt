/*
 * Starts the add-payment-card flow asynchronously and hands the result back to the caller through
 * a promise. Both entry points create a promise and pass it to a flow lambda along with this
 * component, the card type and the preferred flag. They run that lambda through Component.async
 * and return the promise at once, before the flow has finished. The lambda receives this
 * component, so its injected collaborators are reachable from inside the flow. The second entry
 * point also passes a DialogPriority.
 */
package app.solvefen

import app.errors.Marker
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardCreatorComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardRequestComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.VisaMasterCardRegisterRequestComponent
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dialogs.DialogFactory
import dialogs.DialogFactory2

class PaymentCardCreatorComponent(
    val addPaymentCardComponent: AddPaymentCardComponentInterface,
    val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    val errorHandler: Marker,
    val addPaymentCardRequestComponent: PaymentCardRequestComponentInterface,
    val visaMasterRegisterRequestComponent: VisaMasterCardRegisterRequestComponent,
    val stateHolder: DialogFactory2?,
    val anyNavigationViewModelCreator: DialogFactory
) : Component(), AddPaymentCardCreatorComponentInterface {

    override fun addPaymentCard(cardType: LegacyPaymentCard.PaymentCardType, isPreferred: Boolean): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        // The lambda settles the promise, so the caller gets its result only after the flow has
        // run.
        async(AddCardFlowLambda(this, isPreferred, promise, cardType))

        return promise
    }

    override fun addPaymentCard(priority: DialogPriority, cardType: LegacyPaymentCard.PaymentCardType, isPreferred: Boolean): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        // Same as the overload above, but the dialog priority is also passed to the flow.
        async(AddCardPriorityFlowLambda(this, priority, isPreferred, promise, cardType))

        return promise
    }
}
