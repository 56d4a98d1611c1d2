package app.payment

import android.app.Dialog
import app.cards.Dismissible

/**
 * The sheet the payment cards are picked from, shown in [dialog]; picking a card dismisses it
 * before the selection is handed on.
 */
class CardPickerSheet(private val dialog: Dialog) : Dismissible {
    override fun dismiss() {
        dialog.dismiss()
    }
}
