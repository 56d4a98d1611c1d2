/*
 * Suspend callback that first marks the view model's popover header as not dismissable, then
 * completes the view model's note promise with the given note. The header update happens before
 * the promise is completed.
 */
package app.receipts2

import app.bindingadapters.withDismissable
import app.popover.DaldaTraHeaderState
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote

class NoteCompletionLambda(
    private val viewModel: ReceiptNotePopover,
    private val note: PurchaseReceiptNote,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        val state = viewModel.daldaTraHeaderStateFlow
        var prev: DaldaTraHeaderState
        var next: DaldaTraHeaderState
        // The loop retries because compareAndSet fails whenever another writer replaced the header
        // between the read and the write.
        do {
            prev = state.value
            next = prev.withDismissable(false)
        } while (!state.compareAndSet(prev, next))
        viewModel.noteCompletePromise.returnValue(CompletedPurchaseNote(note))
    }
}
