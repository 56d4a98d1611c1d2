package dk.brarono.feature.common.receipts

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The note section of a receipt: whether a note is written and being shown for editing, the note
 * itself, and the callback told when a note was added to a purchase (its id and the note).
 */
interface ReceiptNoteViewModel {
    val hasWrittenNote: ObservableBoolean
    val isShowingEdit: ObservableBoolean
    val note: ObservableField<String?>
    val didAddedNote: ((Long, String?) -> Unit)?
}
