package app.dispatch6

import app.dialogs.MessageDialogPresenter
import app.receipts2.ReceiptComponent
import dialogs.ButtonAction

/**
 * A dialog button's action over the dialog's presenter and the receipt component. Kind 6 is the
 * receipt login prompt's "not now": the prompt only closes (the receipt component has already
 * recorded that the prompt was shown).
 */
class NavigationCallback(
    val kind: Int,
    val presenter: MessageDialogPresenter,
    val receiptComponent: ReceiptComponent,
) : ButtonAction {
    override fun execute() {
        presenter.dismiss()
    }
}
