package shape.dk.okbil.pages.shared

import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.errors.Marker
import app.errors.PromiseMapper
import app.logging2.Logger2
import app.services.AppServices
import app.ui.common.BaseActivity2
import coroutines.AppCoroutineScopeProvider
import dagger.Lazy
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationMarker
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.payment.ok_card.SolveFenCreatorComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardCreatorComponentInterface
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.model.vehicles.AddVehicleCreatorComponentInterface
import password.EnterNewPasswordCache
import routing.ScreenRouter

/**
 * The dialog side of a universal link's card activation: a loading dialog while the activation
 * code is checked, then the added card's confirmation, or, on failure, the loading dialog closes
 * (the error itself is shown by the error handler). UniversalLinkHandler_Factory builds it with the
 * components the link flows use; the steps run through TaskRunnable (21, 22), UniversalLinkTask
 * and the dialog buttons (UniversalLinkAction, ActionRouter).
 */
class UniversalLinkHandler(
    val promiseMapper: PromiseMapper,
    val solveFenCreatorComponent: SolveFenCreatorComponentInterface,
    val addPaymentCardCreatorComponent: AddPaymentCardCreatorComponentInterface,
    val screenRouter: ScreenRouter,
    val errorHandler: Marker,
    val addVehicleCreatorComponent: AddVehicleCreatorComponentInterface,
    val getStateComponent: Lazy<*>,
    val enterNewPasswordCache: EnterNewPasswordCache,
    val chargingStationMarker: ChargingStationMarker,
    val appCoroutineScopeProvider: AppCoroutineScopeProvider
) {
    /** The dialog this handler shows now: the activation's loading dialog or its confirmation. */
    var messageDialog: MessageDialogPresenter? = null

    companion object {
        /** A message dialog on the current activity, which must be a BaseActivity2. */
        private fun newPresenter(): MessageDialogPresenter =
            MessageDialogPresenter(AppContext.currentActivity.get()!! as BaseActivity2, AppServices.getSessionService())

        /**
         * Shows [title] with one OK button on [presenter]; the button runs [onOk].
         */
        private fun showConfirmation(presenter: MessageDialogPresenter, title: String, onOk: () -> Unit) {
            val context = AppContext.currentContext()
            presenter.showMessageDialogWithActions(
                MessageDialogViewModel(
                    context,
                    listOf(DialogButton(context, { onOk() }, context.getString(R.string.okay_okay), false)),
                    null,
                    true,
                    0,
                    title,
                    null,
                    true,
                    true
                ),
                false,
                null
            )
        }

        /** The activation has started: a non-cancelable loading dialog stands until it ends. */
        @JvmStatic
        fun startActivatingCardAction(handler: UniversalLinkHandler) {
            val presenter = newPresenter()
            val model = MessageDialogViewModel(AppContext.currentContext(), null, null, false, 0, null, null, true, true)
            model.startLoading()
            presenter.showMessageDialogWithActions(model, false, null)
            handler.messageDialog = presenter
        }

        /** The card was activated: the loading dialog gives way to the added card's confirmation. */
        @JvmStatic
        fun completeActivatingCardAction(handler: UniversalLinkHandler, card: OkCard) {
            handler.messageDialog?.dismiss()
            Logger2.debug("[UniversalLinkHandler] [didCompleteActivatingCard] ${card.id}")
            val presenter = newPresenter()
            handler.messageDialog = presenter
            showConfirmation(presenter, AppContext.currentContext().getString(R.string.cards_added)) { okButtonClicked(handler) }
        }

        /** The activation failed: the loading dialog closes; the error handler shows the error. */
        @JvmStatic
        fun failActivatingCardAction(handler: UniversalLinkHandler, error: OKCardError) {
            Logger2.debug("[UniversalLinkHandler] [didFailActivatingCard] $error")
            handler.messageDialog?.dismiss()
            handler.messageDialog = null
        }

        /** A gift card was activated: its own confirmation, closed by its OK button. */
        @JvmStatic
        fun completeActivatingGiftCardAction(card: OkCard) {
            Logger2.debug("[UniversalLinkHandler] [didCompleteActivatingGiftCard] ${card.id}")
            val presenter = newPresenter()
            showConfirmation(presenter, AppContext.currentContext().getString(R.string.giftcatd_dialog_title)) { dismissMessageDialog(presenter) }
        }

        /** A button of a dialog the handler showed: the dialog closes and is no longer the handler's. */
        @JvmStatic
        fun handleDialogAction(handler: UniversalLinkHandler, dialog: MessageDialogPresenter) {
            dialog.dismiss()
            if (handler.messageDialog === dialog) handler.messageDialog = null
        }

        @JvmStatic
        fun dismissMessageDialog(dialog: MessageDialogPresenter) {
            dialog.dismiss()
        }

        /** The confirmation's OK button: the handler's dialog closes. */
        @JvmStatic
        fun okButtonClicked(handler: UniversalLinkHandler) {
            handler.messageDialog?.dismiss()
            handler.messageDialog = null
        }
    }
}
