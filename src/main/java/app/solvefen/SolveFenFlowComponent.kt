package app.solvefen

import app.bindings.AppContext
import app.composables3.SolveFenPresenter
import app.composables3.SolveFenUiState
import app.ui.common.BaseActivity2
import dialogs.DefaultDialogId
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationV2
import dk.brarono.okbilistkit.components.models.payment.ok_card.SolveFenCreatorComponentInterface
import dk.ok.android.obrono.R

/**
 * The add-OK-card flow. solveFen opens the add-card step (SolveFenPresenter) in a popover on the
 * current activity, registers the card the user saves and answers the returned promise with the
 * registered OkCard, or with the registration's error. The promise is returned before the flow
 * has run.
 */
class SolveFenFlowComponent(
    val okCardComponent: OKCardComponentInterface,
    val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    val stateHolder: DialogFactory2,
    val anyNavigationViewModelCreator: DialogFactory,
) : Component(), SolveFenCreatorComponentInterface {

    /**
     * heightFraction, when given, is the part of the screen height the popover takes; without it
     * the popover keeps its own height. With setPreferred the new card becomes the preferred
     * payment method.
     */
    override fun solveFen(
        heightFraction: Float?,
        setPreferred: Boolean,
        priority: DialogPriority,
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            // The cast throws when the current activity is missing or not a BaseActivity2.
            val activity = AppContext.currentActivity.get() as BaseActivity2
            val popover = anyNavigationViewModelCreator.create(DefaultDialogId)
            heightFraction?.let {
                popover.viewHeight.set((activity.resources.displayMetrics.heightPixels * it).toInt())
            }
            val presenter = SolveFenPresenter(
                SolveFenUiState(
                    authenticationLength = 8,
                    cardAuthenticationTitleRes = R.string.ok_card_add_authentication_title,
                    cardAuthenticationHintRes = R.string.ok_card_add_authentication_hint,
                    orderCardUrl = "",
                ),
            )
            // The presenter answers this once, when the user saves a ready card.
            val registration = Promise<OKCardRegistrationV2, Throwable, Any?>()
            presenter.promise = registration
            // The popover is built and shown on the main thread (its dialog observes the lifecycle).
            ComponentKit.getMainExecutor().execute {
                stateHolder.createDialog(activity).createPrioritizedDaldaTra(popover, priority).showPopover(presenter, true)
            }

            // A registration called off (the card was activated from a copied activation
            // message instead) closes the popover; there is nothing left to register.
            val registrationResult = registration.waitForResult()
            val card = registrationResult.valueOrNull ?: run {
                ComponentKit.getMainExecutor().execute { popover.dismiss() }
                val registrationError = registrationResult.errorOrNull
                if (registrationError != null) promise.returnError(registrationError) else promise.returnValue(null)
                return@async
            }
            val result = okCardComponent.registerOKCard(card).waitForResult()
            ComponentKit.getMainExecutor().execute { popover.dismiss() }
            val okCard = result.valueOrNull
            if (okCard == null) {
                promise.returnError(result.errorOrNull ?: return@async)
                return@async
            }
            if (setPreferred) {
                preferredPaymentMethodComponent.setPreferredPaymentMethod(PreferredPaymentMethod.createPreferredPayment(okCard))
            }
            promise.returnValue(okCard)
        }

        return promise
    }
}
