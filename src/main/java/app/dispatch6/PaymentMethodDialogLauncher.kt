package app.dispatch6

import app.bindings.AppContext
import app.ui.common.BaseActivity2
import app.wash.api.ServiceLocator
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okdevicekit.entities.PaymentMethod
import shape.dk.okbil.library.OKDaldaTraCreator

/**
 * Opens the details popover (CardDetailsViewModel) of one payment method over the current
 * activity, as a user-initiated dialog. Throws if no BaseActivity2 is current.
 */
object PaymentMethodDialogLauncher {
    fun show(paymentMethod: PaymentMethod) {
        val component = ServiceLocator.component()
        val viewModel = CardDetailsViewModel(
            paymentMethod,
            component.paymentFlowHostProvider.get(),
            component.cameraParkingComponentProvider.get(),
            component.detailsPaymentMethodComponentProvider.get(),
            component.ralriTecMethodPermissionComponentProvider.get(),
            component.registeredPaymentMethodComponentProvider.get(),
            component.dialogRegisterProvider.get()
        )
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2)
            .createPrioritizedDaldaTra(dialogPriority = DialogPriority.userInitiated)
            .showPopover(viewModel, true)
    }
}
