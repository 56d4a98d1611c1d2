package app.payment2

import dialogs.DaldaTraController
import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dialogs.DialogRegister
import app.ui.common.BaseActivity2

/**
 * All arguments except kind pass unchanged to DaldaTraController. Kind only affects refresh.
 */
class DaldaTraDialog(
    daldaTraViewModel: DaldaTraViewModel,
    cancelOnTouchOutside: Boolean,
    dialogRegister: DialogRegister,
    activity: BaseActivity2,
    skippedExistingDialogsList: List<DialogId>,
    allowedExistingDialogsList: List<DialogId>,
    transactionDialogs: List<DialogId>,
    isFullscreen: Boolean,
    val kind: Int
) :
    DaldaTraController(
        daldaTraViewModel,
        cancelOnTouchOutside,
        dialogRegister,
        activity,
        skippedExistingDialogsList,
        allowedExistingDialogsList,
        transactionDialogs,
        isFullscreen
    ) {
    // Kind 0 leaves the card as it is; any other kind makes it visible.
    override fun refresh() {
        // Visibility is only ever set to true here, so for nonzero kinds every refresh shows the
        // card again, even after it was hidden.
        when (kind) {
            0 -> {
            }

            else -> daldaTraViewModel.isCardVisible.set(true)
        }
    }

    private fun reset() {
    }
}
