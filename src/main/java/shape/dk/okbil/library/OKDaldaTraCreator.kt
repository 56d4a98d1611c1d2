/*
 * Builds dialog controllers bound to one activity: createDaldaTra yields a DaldaTraDialog, and
 * createPrioritizedDaldaTra yields a PriorityDialog with a given priority. Both fall back to an
 * AnyNavigationViewModel when no view model is passed and can set its card background colour. Both
 * hand the same dialog register and three fixed DialogId lists to the controller, so changing a
 * list affects both kinds of dialog.
 */
package shape.dk.okbil.library

import androidx.annotation.ColorRes
import app.factory2.ComponentFactory
import app.payment2.DaldaTraDialog
import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dialogs.DaldaTraController
import dialogs.DaldaTraViewModel
import dialogs.ChooseTimeDialog
import dialogs.DefaultDialog
import dialogs.DialogId
import dialogs.DialogRegister
import dialogs.ExtendDialog
import dialogs.ParkingDialog
import dialogs.PaymentDialog
import dialogs.PopoverEvent
import dialogs.PriorityDialog
import dialogs.ReceiptDetailsDialog
import dialogs.ReceiptDialog
import dialogs.RestartDialog
import shape.dk.okbil.pages.AnyNavigationViewModel

class OKDaldaTraCreator(
    private val activity: BaseActivity2,
    private val dialogRegister: DialogRegister = ComponentFactory.tokenStore.sessionService
) {

    private val prioritisedDialogComponent: PopoverEvent =
        ComponentFactory.prioritisedDialogComponent

    /**
     * These lists are passed unchanged to every controller built here; how they treat dialogs that
     * are already showing is decided by DaldaTraDialog and PriorityDialog.
     */
    private val skippedExistingDialogsList: List<DialogId> = listOf(
            ExtendDialog.instance,
            ReceiptDetailsDialog.instance
    )
    private val allowedExistingDialogsList: List<DialogId> = listOf(
        DefaultDialog.instance,
        ParkingDialog.instance,
        RestartDialog.instance,
        ReceiptDialog.instance
    )
    private val transactionDialogs: List<DialogId> = listOf(
            ChooseTimeDialog.instance,
            PaymentDialog.instance,
            RestartDialog.instance
    )

    fun createDaldaTra(daldaTraViewModel: DaldaTraViewModel? = null,
                          identifier: DialogId? = null,
                          dissmissOnTouchOutside: Boolean = true,
                          isFullScreen: Boolean = false,
                          @ColorRes backgroundColorRes: Int? = null): DaldaTraController {
        // The identifier only matters when no view model is passed; with a view model it is
        // ignored, and a null identifier falls back to DefaultDialog.instance.
        val targetDaldaTraViewModel = daldaTraViewModel
            ?: AnyNavigationViewModel(identifier ?: DefaultDialog.instance)
        // Sets the colour on whichever view model is used, including one supplied by the caller,
        // so its existing colour is overwritten.
        backgroundColorRes?.let {
            targetDaldaTraViewModel.cardBackgroundColorRes.set(backgroundColorRes)
        }
        // Unlike the priority variant, this passes isFullScreen and a fixed trailing 1, and no
        // prioritised dialog component.
        return DaldaTraDialog(targetDaldaTraViewModel, dissmissOnTouchOutside, dialogRegister,
            activity, skippedExistingDialogsList, allowedExistingDialogsList, transactionDialogs, isFullScreen, 1)
    }

    /**
     * Same defaults as createDaldaTra, but identifier and dissmissOnTouchOutside swap
     * positions, so pass them by name. There is no full-screen option here.
     */
    fun createPrioritizedDaldaTra(daldaTraViewModel: DaldaTraViewModel? = null,
                                     dialogPriority: DialogPriority,
                                     dissmissOnTouchOutside: Boolean = true,
                                     identifier: DialogId? = null,
                                     backgroundColorRes: Int? = null): DaldaTraController {
        val targetDaldaTraViewModel = daldaTraViewModel
            ?: AnyNavigationViewModel(identifier ?: DefaultDialog.instance)
        backgroundColorRes?.let {
            targetDaldaTraViewModel.cardBackgroundColorRes.set(backgroundColorRes)
        }
        // Receives the prioritisedDialogComponent read from ComponentFactory once, when this
        // creator is built.
        return PriorityDialog(dialogPriority, targetDaldaTraViewModel, dissmissOnTouchOutside, dialogRegister,
            activity, prioritisedDialogComponent, skippedExistingDialogsList, allowedExistingDialogsList, transactionDialogs)
    }
}
