package app.coroutines

import android.content.Intent
import android.net.Uri
import android.view.View

import account.LoginPrompt

import app.coroutines2.NetsPaymentDaldaTra

import app.dialogs.MessageDialogPresenter

import dialogs.ActionCallback

import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.models.user.permissions.UserPermissionServiceProviderInterface
import dk.brarono.okbilistkit.components.pages.other.AppStoreReviewPresenterComponent
import dk.brarono.okbilistkit.components.pages.user.payment.payment_method_details.DetailsPaymentProviderProtocol
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.PaymentMethod

import dialogs.AccountSource
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack

import app.bindings.AppContext
import app.logging2.Logger2

import app.ui.common.BaseActivity2

import app.sponsor.SponsorSupportViewModel

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrCameraViewModel
import shape.dk.okbil.pages.shared.UniversalLinkHandler

/**
 * Each caseIndex fixes the types of first and second, and a mismatch throws ClassCastException.
 */
class ActionRouter(val caseIndex: Int, val first: Any?, val second: Any?) : ActionCallback {
    override fun execute() {
        when (caseIndex) {
            0 -> { val presenter = first as PaymentMethodPresenter
                val paymentMethod = second as PaymentMethod?
                presenter.loadingIndicator?.startLoading()
                // Loading starts in both paths. A null method finishes with the current result
                // without deleting. Otherwise, deletion success goes to CoroutineAction case 0 and
                // failure to case 1.
                if (paymentMethod == null) presenter.finish(presenter.result) else presenter.paymentMethods.delete(paymentMethod).onMainValue(
                    CoroutineAction(presenter, 0)).onMainError(CoroutineAction(presenter, 1))
            }
            // The dialog closes before the listener runs.
            1 -> { (first as MessageDialogPresenter).dismiss()
                (second as NetsPaymentDaldaTra).cancelPayment()
            }
            // The review prompt's "go to Google Play" button, as the component's own showPrompt
            // writes it.
            2 -> { (first as MessageDialogPresenter).dismiss()
                (second as AppStoreReviewPresenterComponent).goToAppStore()
                Logger2.i("[AppStoreReviewComponent] [showPrompt] [goToAppStore] true") }
            3 -> { val viewModel = first as DetailsPaymentProviderProtocol
                viewModel.messageDialogViewModel?.startLoading()
                // The delete dialog shows its loading state while the deletion runs. The dialog is
                // passed on, not dismissed here.
                viewModel.handleDeletion(second as MessageDialogPresenter) }
            4 -> { val v = first as View
                val dialog = second as MessageDialogPresenter
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://www.company.example/sponsorship/")
                // Throws ActivityNotFoundException if no app handles ACTION_VIEW for this URI.
                v.context.startActivity(intent)
                // Dismissal follows startActivity, so the dialog stays open if the launch throws.
                dialog.dismiss() }
            // The sponsor page's "already selected" alert: its only caller passes the
            // SponsorSupportViewModel, which has no confirm step; the OK button closes the alert.
            5 -> { first as SponsorSupportViewModel; (second as MessageDialogPresenter).dismiss() }
            6 -> { (first as MessageDialogPresenter).dismiss(); val loginPrompt = second as LoginPrompt
                // Throws if no activity is current or it is not a HostActivity.
                val presenter = loginPrompt.presenterFactory.createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
                // The login flow opens in a popover built for the account flows' dialog id.
                val coordinator = presenter.createDaldaTra(loginPrompt.flowFactory.create(AccountSource.instance))
                val loginFlowHandler = NavigationPresenterCreator(coordinator, NavigationStack(), false)
                val componentInterface = UserCoordinatorStatusComponent(coordinator)
                (loginPrompt.userPermissionServiceProvider.get() as UserPermissionServiceProviderInterface).isLoggedIn(LoginReason.manual, loginFlowHandler, componentInterface) }
            // The camera-permission dialog's "open settings" button, as the QR camera view model
            // writes it: settings open, then the dialog closes.
            7 -> { (first as EVChargingQrCameraViewModel).openAppSettings()
                (second as MessageDialogPresenter).dismiss() }
            else -> UniversalLinkHandler.handleDialogAction(first as UniversalLinkHandler, second as MessageDialogPresenter)
        }
    }
}
