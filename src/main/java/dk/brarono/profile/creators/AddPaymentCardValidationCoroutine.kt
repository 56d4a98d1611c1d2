/*
 * Decides how a payment card of the requested type gets added. It first counts the valid methods
 * already held, then runs the eligibility check for the card type, then fetches the registered
 * methods. It either resolves the promise with a matching method that is already registered or
 * hands off to registerNewPaymentCard. Each failure rejects the promise and returns at once, so
 * later steps run only after the earlier checks pass.
 */
package dk.brarono.profile.creators

import app.solvefen.PaymentCardCreatorComponent
import dialogs.DaldaTraController
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.isCancel
import dk.brarono.componentkit3.isError
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardStatusComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError

suspend fun PaymentCardCreatorComponent.promptForPaymentMethodValidation(
    setPreferred: Boolean,
    presenter: DaldaTraController,
    registrationPresenter: DaldaTraController,
    status: AddPaymentCardStatusComponent,
    promise: Promise<Any?, Throwable, Any?>,
    paymentCardType: LegacyPaymentCard.PaymentCardType,
    userCoordinatorStatusComponent: UserCoordinatorStatusComponent
) {

    // count the valid payment methods registered before this flow
    val validPaymentMethodsCount: Int =
        paymentMethodComponent.validPaymentMethods(false).waitForResult().valueOrNull
            ?.asSequence()
            ?.filter { data -> data.isValid }
            ?.count() ?: 0

    // This presenter serves only the eligibility checks; the registration itself runs with
    // registrationPresenter. The count above treats a failed or empty first fetch as zero.
    val navigationPresenter = NavigationPresenterCreator(presenter, NavigationStack(), false)

    // ensure we can add such a payment card given user coordinator setup
    when (paymentCardType) {
        // Dankort and visaMastercard each have their own eligibility check. Any error from that
        // check rejects with Error.unknown and drops the cause. An unknown type is rejected before
        // anything is fetched.
        LegacyPaymentCard.PaymentCardType.Dankort -> {
            if (addPaymentCardComponent.canAddPaymentCard(
                    navigationPresenter,
                    userCoordinatorStatusComponent
                ).waitForResult().errorOrNull != null
            ) {
                promise.returnError(
                    Error.unknown
                )
                return
            }
        }
        LegacyPaymentCard.PaymentCardType.visaMastercard -> {
            if (addPaymentCardComponent.canAddPSPCard(
                    navigationPresenter,
                    userCoordinatorStatusComponent
                ).waitForResult().errorOrNull != null
            ) {
                promise.returnError(
                    Error.unknown
                )
                return
            }
        }
        LegacyPaymentCard.PaymentCardType.unknown -> {
            promise.returnError(Error.unknown)
            return
        }
    }

    // fetch the registered payment methods
    val registeredPaymentMethodResult =
        paymentMethodComponent.validPaymentMethods(true).waitForResult()
    // A RegisteredPaymentMethodError is passed through as it is. A cancellation, or any result
    // without an error, is reported as Error.unknown.
    if (registeredPaymentMethodResult.isError() || registeredPaymentMethodResult.isCancel()) {
        val registeredPaymentMethodError: RegisteredPaymentMethodError? =
            registeredPaymentMethodResult.errorOrNull as RegisteredPaymentMethodError?

        if (registeredPaymentMethodError != null) {
            promise.returnError(registeredPaymentMethodError)
        } else {
            promise.returnError(
                Error.unknown
            )
        }
        return
    }

    // A successful fetch with no value counts as an empty list, which leads to a new registration
    // below.
    val paymentMethods: List<PaymentMethod> = registeredPaymentMethodResult.valueOrNull ?: emptyList()

    // ensure we were not already registered
    val validPaymentMethods: List<PaymentMethod> = paymentMethods.filter { validPaymentMethod ->
        when (paymentCardType) {
            // Dankort matches LegacyPaymentCard entries and visaMastercard matches PaymentCard
            // entries. Only the first match is used.
            LegacyPaymentCard.PaymentCardType.Dankort -> validPaymentMethod is LegacyPaymentCard
            LegacyPaymentCard.PaymentCardType.visaMastercard -> validPaymentMethod is PaymentCard
            LegacyPaymentCard.PaymentCardType.unknown -> false
        }
    }

    val alreadyRegistered: PaymentMethod? = validPaymentMethods.firstOrNull()

    // A method is reused only when the earlier count was zero and a match exists. For example, a
    // count of 0 with one LegacyPaymentCard returned for Dankort resolves the promise with that
    // card. A count of 1 leads to a new registration even when a match exists.
    if (validPaymentMethodsCount == 0 && alreadyRegistered != null) {

        //register card with already existing card
        ComponentKit.getMainExecutor().execute {
            // This runs on the main executor: the promise resolves first, and the preference is
            // requested afterwards.
            promise.returnValue(alreadyRegistered)

            if (setPreferred) {
                //set preferred if requested
                preferredPaymentMethodComponent.setPreferredPaymentMethod(
                    PreferredPaymentMethod.createPreferredPayment(
                        alreadyRegistered
                    )
                )
            }
        }
        return
    }

    // register a new card
    async {
        // Launched with async and not awaited, so this function returns while registration goes
        // on; registerNewPaymentCard resolves or rejects the promise itself.
        registerNewPaymentCard(
            registrationPresenter,
            paymentCardType,
            status,
            promise,
            setPreferred
        )
    }
}
