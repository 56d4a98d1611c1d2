package dialogs

import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import app.payment.CardFlowLambda

class PriorityDialog(val priority: DialogPriority?,
                     daldaTraViewModel: DaldaTraViewModel,
                     cancelOnTouchOutside: Boolean,
                     dialogRegister: DialogRegister,
                     activity: BaseActivity2,
                     val prioritisedDialogComponent: PopoverEvent,
                     val skippedExistingDialogsList: List<DialogId>,
                     val allowedExistingDialogsList: List<DialogId>,
                     val transactionDialogs: List<DialogId>)
    : DaldaTraController(
        daldaTraViewModel,
        cancelOnTouchOutside,
        dialogRegister,
        activity,
        skippedExistingDialogsList,
        allowedExistingDialogsList,
        transactionDialogs,
        false
) {

    override fun refresh() {
        // A null priority falls back to userInitiated. It is set before queuing, so the queued
        // flow sees it.
        viewModel.setPriority(priority ?: DialogPriority.userInitiated)
        (prioritisedDialogComponent as DialogQueue).async(CardFlowLambda(prioritisedDialogComponent, viewModel))
    }
}
