package app.solvefen

import app.bindings.AppContext
import app.dialogs.AddPaymentCardDialog
import app.ui.common.BaseActivity2
import dialogs.AccountSource
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardStatusComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.profile.creators.promptForPaymentMethodValidation

/**
 * AddCardFlowLambda with the popover opened at the given dialog priority.
 */
internal class AddCardPriorityFlowLambda(
    private val component: PaymentCardCreatorComponent,
    private val priority: DialogPriority,
    private val isPreferred: Boolean,
    private val promise: Promise<Any?, Throwable, Any?>,
    private val cardType: LegacyPaymentCard.PaymentCardType,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The cast throws when the current activity is missing or not a BaseActivity2.
        val dialogs = component.stateHolder!!.createDialog(AppContext.currentActivity.get() as BaseActivity2)
        val flow = dialogs.createPrioritizedDaldaTra(component.anyNavigationViewModelCreator.create(AddPaymentCardDialog), priority)
        // A login the check asks for has a popover of its own, as other flows' logins do: it
        // closes when the user flow ends, and the card's registration then opens the flow's.
        val login = dialogs.createPrioritizedDaldaTra(component.anyNavigationViewModelCreator.create(AccountSource), priority)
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
