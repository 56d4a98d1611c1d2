/*
 * Opens the QR popover: show wraps the callback in EVChargingQrPopoverViewModel and builds a
 * dialog for the current activity, which must be a BaseActivity2, through the factory. It then
 * shows that dialog as a popover.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.qr

import app.bindings.AppContext
import app.ui.common.BaseActivity2
import dialogs.DialogFactory2

class EVChargingQrPopoverCardPresenterImpl(
    private val sharedDaldaTraCreatorFactory: DialogFactory2
) {

    fun show(onConnectorUnitId: (connectorUnitId: String) -> Unit) {
        val viewModel = EVChargingQrPopoverViewModel(onConnectorUnitId)

        sharedDaldaTraCreatorFactory.createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
            .createDaldaTra(viewModel).showPopover(null, true)
    }
}
