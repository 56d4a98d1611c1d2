package components

import android.content.DialogInterface

/**
 * A presented sheet: its [dialog], and what runs once the sheet has been dismissed (o kind 21
 * dismisses the dialog, then calls [onDismissed] when there is one).
 */
interface SheetController {
    val dialog: DialogInterface
    val onDismissed: (() -> Unit)?
}
