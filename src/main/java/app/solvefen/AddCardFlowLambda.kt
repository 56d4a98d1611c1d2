package app.solvefen

import app.bindings.AppContext
import app.dialogs.AddPaymentCardDialog
import app.ui.common.BaseActivity2
import dialogs.AccountSource
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardStatusComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.profile.creators.promptForPaymentMethodValidation

/**
 * The add-card flow PaymentCardCreatorComponent starts: makes the flow's popovers on the current
 * activity (as the add-vehicle flow does), then checks (logging in when asked) and registers the
 * card in them, settling promise.
 */
internal class AddCardFlowLambda(
    private val component: PaymentCardCreatorComponent,
    private val isPreferred: Boolean,
    private val promise: Promise<Any?, Throwable, Any?>,
    private val cardType: LegacyPaymentCard.PaymentCardType,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The cast throws when the current activity is missing or not a BaseActivity2.
        val dialogs = component.stateHolder!!.createDialog(AppContext.currentActivity.get() as BaseActivity2)
        val flow = dialogs.createDaldaTra(component.anyNavigationViewModelCreator.create(AddPaymentCardDialog))
        // A login the check asks for has a popover of its own, as other flows' logins do: it
        // closes when the user flow ends, and the card's registration then opens the flow's.
        val login = dialogs.createDaldaTra(component.anyNavigationViewModelCreator.create(AccountSource))
        component.promptForPaymentMethodValidation(
            isPreferred,
            login,
            flow,
            AddPaymentCardStatusComponent(flow),
            promise,
            cardType,
            UserCoordinatorStatusComponent(login),
        )
    }
}
