/*
 * Shows a full parking receipt as a prioritized popover. It wraps the receipt and the note
 * callback in a FullReceipt view type and builds the receipt view model from it. It then opens a
 * user-initiated dialog in the current activity and returns that dialog's navigator.
 */
package shape.dk.okbil.pages.find.parking.popover

import app.bindings.AppContext
import app.receipts2.ParkingReceiptPresenter
import app.ui.common.BaseActivity2
import dialogs.DialogFactory2
import dialogs.PopoverNavigator
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt

class ParkingReceiptDaldaTraPresenterImpl(private val sharedDaldaTraCreatorFactory: DialogFactory2): ParkingReceiptPresenter {

    override fun presentParkingReceipt(receipt: ParkingReceipt, didAddedNote: Function2<*, *, *>): PopoverNavigator {
        // Generic function types are not checked at runtime, so this cast succeeds for any
        // Function2. Mismatched parameter types would only fail when the callback is invoked.
        @Suppress("UNCHECKED_CAST")
        val popoverViewModel = ParkingFullReceiptViewModel(
            ParkingReceiptViewType.FullReceipt(
                receipt = receipt,
                didAddedNote = didAddedNote as (Long, String?) -> Unit
            )
        )
        // A current activity that is a BaseActivity2 must exist; otherwise the !! or the cast throws.
        return sharedDaldaTraCreatorFactory
                .createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
                .createPrioritizedDaldaTra(ParkingPopoverViewModel(popoverViewModel.parkingPopoverViewModel), DialogPriority.userInitiated)
                .showPopover(popoverViewModel, true)
    }
}
