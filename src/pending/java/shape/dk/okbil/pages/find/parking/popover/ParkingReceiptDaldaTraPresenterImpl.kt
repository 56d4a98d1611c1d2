package shape.dk.okbil.pages.find.parking.popover

import app.bindings.AppContext
import app.receipts2.ParkingReceiptPresenter
import dialogs.DialogFactory2
import dialogs.PopoverNavigator
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt

class ParkingReceiptDaldaTraPresenterImpl(private val sharedDaldaTraCreatorFactory: DialogFactory2): ParkingReceiptPresenter {

    override fun presentParkingReceipt(receipt: ParkingReceipt, didAddedNote: (Long, String?) -> Unit): PopoverNavigator {
        // The same view model supplies the popover content and is also passed to show.
        val popoverViewModel = ParkingFullReceiptViewModel(
            viewType = ParkingReceiptViewType.FullReceipt(
                receipt = receipt,
                didAddedNote = didAddedNote
            )
        )
        // A current activity must exist; if there is none, the !! throws.
        return sharedDaldaTraCreatorFactory
                .createDialog(AppContext.context.currentActivity.get()!!)
                .withContent(ParkingPopoverViewModel(popoverViewModel.parkingPopoverViewModel), DialogPriority.userInitiated)
                .show(popoverViewModel, true)
    }
}
