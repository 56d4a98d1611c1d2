/*
 * Runs the registration step of adding a payment card. It builds navigation and two providers,
 * starts the flow for the card type and suspends until that flow gives a result, then may mark the
 * new card as preferred. The outcome is reported only through the given promise: the registered
 * PaymentMethod on success, or Error.unknown when the flow gives no value.
 */
package dk.brarono.profile.creators

import app.solvefen.PaymentCardCreatorComponent
import dialogs.DaldaTraController
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddDankortFlowComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardStatusComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddVisaMasterCardFlowComponent
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.cards.PaymentCardService
import app.payment.PaymentCardProvider

suspend fun PaymentCardCreatorComponent.registerNewPaymentCard(
    presenter: DaldaTraController,
    cardType: LegacyPaymentCard.PaymentCardType,
    status: AddPaymentCardStatusComponent,
    promise: Promise<Any?, Throwable, Any?>,
    setPreferred: Boolean
) {

    // The service and the navigation presenter below are each created once, and both providers are
    // built from them, so the registration and review providers share one navigation stack.
    val overviewButtonService = PaymentCardService()
    val navigationPresenter = NavigationPresenterCreator(presenter, NavigationStack(), false)

    val paymentCardProvider =
        PaymentCardProvider(navigationPresenter, overviewButtonService)
    val reviewPaymentCardProvider =
        PaymentCardProvider(navigationPresenter, overviewButtonService)

    // register payment card
    val registeredPaymentMethod: PaymentMethod? =
        if (cardType == LegacyPaymentCard.PaymentCardType.visaMastercard) {
            // Only visaMastercard uses the visa-master request component. Every other type,
            // including unknown, takes the Dankort branch below. An errored or cancelled result
            // yields null through valueOrNull.
            addPaymentCardComponent.beginRegistration(
                AddVisaMasterCardFlowComponent(
                    paymentCardProvider,
                    visaMasterRegisterRequestComponent,
                    errorHandler
                ),
                paymentCardProvider,
                reviewPaymentCardProvider,
                status
            ).waitForResult().valueOrNull as PaymentMethod?
        } else {
            addPaymentCardComponent.beginRegistration(
                AddDankortFlowComponent(
                    paymentCardProvider,
                    addPaymentCardRequestComponent,
                    errorHandler
                ),
                paymentCardProvider,
                reviewPaymentCardProvider,
                status
            ).waitForResult().valueOrNull as PaymentMethod?
        }

    // Null here covers error, cancellation and an empty value alike. The flow ends with
    // Error.unknown, and the original cause is not passed on.
    if (registeredPaymentMethod == null) {
        promise.returnError(
            Error.unknown
        )
        return
    }

    // set just registered card as preference
    if (setPreferred) {
        // The preference is requested before the promise resolves, but its own result is not
        // awaited or checked.
        preferredPaymentMethodComponent.setPreferredPaymentMethod(
            PreferredPaymentMethod.createPreferredPayment(
                registeredPaymentMethod
            )
        )
    }

    // This path resolves the promise with the card that was just registered.
    promise.returnValue(registeredPaymentMethod)
}
