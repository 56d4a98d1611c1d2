package dialogs

import app.ui.common.BaseActivity2
import shape.dk.okbil.library.OKDaldaTraCreator

class DialogFactory2(
    val dialogRegister: DialogRegister
) {

    /**
     * Each call returns a new OKDaldaTraCreator that shares the same dialogRegister.
     */
    fun createDialog(activity: BaseActivity2): OKDaldaTraCreator =
        OKDaldaTraCreator(activity, dialogRegister)
}

/** The session dialog factory under the name its receipt callers use. */
typealias ReceiptRepository = DialogFactory2
