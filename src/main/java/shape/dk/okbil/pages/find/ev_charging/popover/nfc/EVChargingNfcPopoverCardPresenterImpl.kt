package shape.dk.okbil.pages.find.ev_charging.popover.nfc

import app.bindings.AppContext
import app.ui.common.BaseActivity2
import dialogs.DialogFactory2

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
        // Needs a live activity that is a BaseActivity2: the !! throws if the reference is empty,
        // the cast if it is another activity. No navigation target is passed.
        sharedDaldaTraCreatorFactory.createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
            .createDaldaTra(viewModel)
            .showPopover(null, true)
    }

}
