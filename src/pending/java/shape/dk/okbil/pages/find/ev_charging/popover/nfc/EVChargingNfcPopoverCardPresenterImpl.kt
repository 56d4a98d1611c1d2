package shape.dk.okbil.pages.find.ev_charging.popover.nfc

import app.bindings.AppContext
import dialogs.DialogFactory2
import popovers.createCardPopover

class EVChargingNfcPopoverCardPresenterImpl(
    private val sharedDaldaTraCreatorFactory: DialogFactory2,
) {

    /**
     * Each call builds a new view model, so no scanning state carries over between shows.
     */
    fun show(onConnectorUnitId: (connectorUnitId: String) -> Unit) {
        val viewModel = EVChargingNfcPopoverViewModel(
            onConnectorUnitId = onConnectorUnitId,
        )
        // Needs a live activity: the !! throws if the reference is empty. No parent lifecycle is
        // passed.
        sharedDaldaTraCreatorFactory.createDialog(AppContext.activityReference.get()!!)
            .createCardPopover(viewModel)
            .show(parentLifecycle = null, animated = true)
    }

}
