package app.coroutines

import app.dialogs.MessageDialogPresenter
import dialogs.MessageDialogViewModel
import dk.brarono.okbilistkit.components.pages.find.station.popover.RecommendedPaymentMethodsPageComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * The recommended-payment-methods popover as its delete-card dialog's buttons use it: dialog is
 * the confirmation dialog shown, loadingIndicator its view model, paymentMethods deletes the card,
 * result is the method the popover was opened with.
 */
interface PaymentMethodPresenter {
    val dialog: MessageDialogPresenter?
    val loadingIndicator: MessageDialogViewModel?
    val paymentMethods: RecommendedPaymentMethodsPageComponentInterface
    val result: PaymentMethod?

    /** Leaves the popover, reporting method as the one chosen. */
    fun finish(method: PaymentMethod?)

    /** Leaves the popover keeping the method it was opened with. */
    fun close()
}
