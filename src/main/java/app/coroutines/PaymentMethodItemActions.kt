/*
 * Routes an add action from a payment helper item to the matching flow: a message display, the
 * solveFen component, or a state change on the given ControllerState.
 */
package app.coroutines

import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.controller.ControllerState
import app.di2.AppComponent
import app.wash.api.ServiceLocator as Injector

@Suppress("UNCHECKED_CAST")
fun PaymentMethodHelperItem.handleAddItem(
    onOKCardAdded: (PaymentMethod?) -> Unit,
    onPaymentCardAdded: (PaymentMethod?) -> Unit,
    controllerState: ControllerState?,
    includeWashShortcut: Boolean
) {
    when (this) {
        PaymentMethodHelperItem.addDigitalCard -> (Injector.component as AppComponent).messageDisplayComponent()
            .displayMessage(79)
        // ResultCallback with kind 0 hands onOKCardAdded the valueOrNull of the Result that
        // solveFen delivers.
        PaymentMethodHelperItem.solveFen -> {
            (Injector.component as AppComponent).createSolveFenComponent()
                .solveFen(0.99.toFloat(), includeWashShortcut)
                .onMainResult(ResultCallback(onOKCardAdded as (Any?) -> Unit, 0))
        }
        PaymentMethodHelperItem.addPaymentCard -> {
            // With a null controllerState nothing happens. Otherwise onPaymentCardAdded is only
            // stored here, not called, and active takes the includeWashShortcut flag.
            controllerState?.apply {
                helper.flow.value = true
                callback = onPaymentCardAdded
                active = includeWashShortcut
            }
        }
    }
}
