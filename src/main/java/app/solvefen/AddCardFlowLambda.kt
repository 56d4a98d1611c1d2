package app.solvefen

import app.bindings.AppContext
import app.dialogs.AddPaymentCardDialog
import app.ui.common.BaseActivity2
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardStatusComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.profile.creators.promptForPaymentMethodValidation

/**
 * The add-card flow PaymentCardCreatorComponent starts: opens the flow's popover on the current
 * activity (as the add-vehicle flow does), then checks and registers the card in it, settling
 * promise.
 */
internal class AddCardFlowLambda(
    private val component: PaymentCardCreatorComponent,
    private val isPreferred: Boolean,
    private val promise: Promise<Any?, Throwable, Any?>,
    private val cardType: LegacyPaymentCard.PaymentCardType,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The cast throws when the current activity is missing or not a BaseActivity2.
        val flow = component.stateHolder!!.createDialog(AppContext.currentActivity.get() as BaseActivity2)
            .createDaldaTra(component.anyNavigationViewModelCreator.create(AddPaymentCardDialog))
        component.promptForPaymentMethodValidation(
            isPreferred,
            flow,
            flow,
            AddPaymentCardStatusComponent(flow),
            promise,
            cardType,
            UserCoordinatorStatusComponent(flow),
        )
    }
}
