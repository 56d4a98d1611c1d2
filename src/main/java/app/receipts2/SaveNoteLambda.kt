/*
 * Handles a failed note save: one atomic update of the header flow makes the header
 * non-dismissable and resets its subtitle to the save-note text.
 */
package app.receipts2

import app.bindingadapters.withDismissable
import app.bindingadapters.withSubtitle
import app.bindings.AppContext
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.update

class SaveNoteLambda(private val receiptNotePopover: ReceiptNotePopover) : suspend (Throwable) -> Unit {
  override suspend fun invoke(error: Throwable) {
      receiptNotePopover.daldaTraHeaderStateFlow.update {
        it.withDismissable(false).withSubtitle(AppContext.context().getString(R.string.parking_receipt_note_save_note))
      }
  }
}
