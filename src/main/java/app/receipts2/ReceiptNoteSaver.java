/*
 * Runs one of two popover actions for a receipt note, picked by kind, on the ReceiptNotePopover it
 * holds. The save path hides the keyboard, makes the header dismissable, then sends the typed note
 * to the note component under the receipt's transaction id, choosing the save call from the type
 * of the receipt source. Results go to NoteCompletionLambda through onMainValue and failures to
 * SaveNoteLambda through onMainError. The close path hides the keyboard and clears the popover's
 * visibility flag.
 */
package app.receipts2;

import androidx.databinding.ObservableBoolean;

import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteComponentProtocol;
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote;

import app.bindingadapters.ReceiptRoute;
import app.bindingadapters.SheetOptionsKt;

import app.popover.DaldaTraHeaderState;

import dialogs.CardItemState;
import dialogs.SoftKeyboardHider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind 0 saves the note. Any other kind only hides the keyboard and closes the popover.
 */
public final class ReceiptNoteSaver implements Function0<Unit> {
    public final int kind;
    public final ReceiptNotePopover owner;

    public ReceiptNoteSaver(ReceiptNotePopover addNoteAction, int kind) {
        this.kind = kind;
        this.owner = addNoteAction;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ReceiptNotePopover action = owner;
                // With no note, nothing happens: the keyboard stays open and the header is
                // untouched.
                if (action.hasNote) {
                    // The card state is cast to SoftKeyboardHider; a non-null state of another
                    // type throws ClassCastException.
                    CardItemState state = action.cardItemState;
                    if (state != null) {
                        ((SoftKeyboardHider) state).hideSoftKeyboard(true);
                    }
                    // The header becomes dismissable before the note is read, so this happens even
                    // when the note turns out null.
                    MutableStateFlow<DaldaTraHeaderState> stateFlow = action.getDaldaTraHeaderStateFlow();
                    DaldaTraHeaderState value;
                    // Retry until the update is stored without a concurrent change in between.
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), SheetOptionsKt.withDismissable(value, true))) {
                    }
                    final ReceiptNoteComponentProtocol componentProtocol = action.noteComponent;
                    // The note is read from the popover's observable field at the moment of
                    // saving.
                    String note = action.note.get();
                    // A null note skips the save, so neither a success nor an error handler is
                    // registered.
                    if (note != null) {
                        PurchaseReceiptNote purchaseReceiptNote = new PurchaseReceiptNote();
                        purchaseReceiptNote.setNote(note);
                        ReceiptRoute source = action.receiptSource;
                        // Only TorriLor and FullReceipt are handled. Any other source, null
                        // included, throws NoWhenBranchMatchedException after the header update.
                        if (source instanceof TorriLor) {
                            // The last argument to NoteCompletionLambda is 0 here and 1 for
                            // FullReceipt, distinguishing the two sources; the same SaveNoteLambda
                            // handles failure for both.
                            componentProtocol.saveTorriLorNote(((TorriLor) source).getTransactionId(), purchaseReceiptNote)
                                    .onMainValue(new NoteCompletionLambda(action, purchaseReceiptNote, 0))
                                    .onMainError(new SaveNoteLambda(action));
                        } else if (source instanceof FullReceipt) {
                            componentProtocol.saveFullReceiptNote(((FullReceipt) source).getTransactionId(), purchaseReceiptNote)
                                    .onMainValue(new NoteCompletionLambda(action, purchaseReceiptNote, 1))
                                    .onMainError(new SaveNoteLambda(action));
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ReceiptNotePopover action2 = owner;
                // This close path runs whatever hasNote is, unlike the save path.
                CardItemState state2 = action2.cardItemState;
                if (state2 != null) {
                    ((SoftKeyboardHider) state2).hideSoftKeyboard(true);
                }
                ObservableBoolean popoverVisibility = action2.popoverVisibility;
                // The visibility flag can be null, so it is cleared only when present.
                if (popoverVisibility != null) {
                    popoverVisibility.set(false);
                }
                return Unit.INSTANCE;
        }
    }
}
