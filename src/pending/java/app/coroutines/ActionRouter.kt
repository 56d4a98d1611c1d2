package app.coroutines

import android.content.Intent
import android.net.Uri
import android.view.View

import account.LoginPrompt

import confirm.ConfirmationListener

import coordinators.UserCoordinators

import deletion.DeletionViewModel

import app.dialogs.MessageDialogPresenter as DialogHandle

import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.models.user.permissions.UserPermissionServiceProviderInterface
import dk.brarono.okbilistkit.components.pages.other.AppStoreReviewPresenterComponent
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.PaymentMethod

import dialogs.ButtonAction as Action
import flow.DefaultFlowCallback
import flow.FlowMode
import flow.LoginFlowHandler

import app.bindings.AppContext

import host.HostActivity

import options.OptionsViewModel

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrCameraViewModel
import shape.dk.okbil.pages.shared.UniversalLinkHandler

/**
 * Each caseIndex fixes the types of first and second, and a mismatch throws ClassCastException.
 */
class ActionRouter(val caseIndex: Int, val first: Any?, val second: Any?) : Action {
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
            1 -> { (first as DialogHandle).dismiss()
                (second as ConfirmationListener).onConfirmed()
            }
            2 -> { AppStoreReviewPresenterComponent.handleDialogAction(first as DialogHandle, second as AppStoreReviewPresenterComponent) }
            3 -> { val viewModel = first as DeletionViewModel
                viewModel.loadingIndicator?.startLoading()
                // Loading starts before deletion. The dialog is passed on, not dismissed here.
                viewModel.handleDeletion(second as DialogHandle) }
            4 -> { val v = first as View
                val dialog = second as DialogHandle
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://www.company.example/sponsorship/")
                // Throws ActivityNotFoundException if no app handles ACTION_VIEW for this URI.
                v.context.startActivity(intent)
                // Dismissal follows startActivity, so the dialog stays open if the launch throws.
                dialog.dismiss() }
            5 -> { (first as OptionsViewModel).onConfirm(); (second as DialogHandle).dismiss() }
            6 -> { (first as DialogHandle).dismiss(); val loginPrompt = second as LoginPrompt
                // Throws if no activity is current or it is not a HostActivity.
                val presenter = loginPrompt.presenterFactory.create(AppContext.currentActivity.get()!! as HostActivity)
                val coordinator = UserCoordinators.create(presenter, loginPrompt.flowFactory.create(FlowMode), null, 6)
                val loginFlowHandler = LoginFlowHandler(coordinator, DefaultFlowCallback(), false)
                val componentInterface = UserCoordinatorStatusComponent(coordinator)
                (loginPrompt.userPermissionServiceProvider.get() as UserPermissionServiceProviderInterface).isLoggedIn(LoginReason.manual, loginFlowHandler, componentInterface) }
            7 -> { EVChargingQrCameraViewModel.handleDialogAction(first as EVChargingQrCameraViewModel, second as DialogHandle) }
            else -> UniversalLinkHandler.handleDialogAction(first as UniversalLinkHandler, second as DialogHandle)
        }
    }
}
