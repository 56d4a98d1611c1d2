package app.receipts2;

import androidx.databinding.ObservableBoolean;

import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteComponentProtocol;
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote;

import app.bindingadapters.ReceiptSource;
import app.bindingadapters.SheetOptionsKt;

import app.popover.DaldaTraHeaderState;

import dialogs.CardItemState;
import dialogs.SoftKeyboardHider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import statecontainers.ValueContainer;

/**
 * kind 0 saves the note. Any other kind only hides the keyboard and clears isLoading.
 */
public final class ReceiptNoteSaver implements Function0 {
    public final int kind;
    public final AddNoteAction owner;

    public ReceiptNoteSaver(AddNoteAction addNoteAction, int kind) {
        this.kind = kind;
        this.owner = addNoteAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AddNoteAction action = owner;
                // When disabled, nothing happens: the keyboard stays open and the header is
                // untouched.
                if (action.enabled) {
                    CardItemState state = action.cardItemState;
                    if (state != null) {
                        ((SoftKeyboardHider) state).hideSoftKeyboard(true);
                    }
                    // The header is made dismissable before the save starts, and it stays so even
                    // if saving fails or is skipped.
                    ValueContainer stateFlow = action.state;
                    Object value;
                    // Retry until the update is stored without a concurrent change in between.
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), SheetOptionsKt.setDismissable((DaldaTraHeaderState) value, true))) {
                    }
                    final ReceiptNoteComponentProtocol componentProtocol = action.component;
                    // A null note skips saving, but the keyboard is already hidden and the sheet
                    // already dismissable.
                    String note = (String) action.noteText.get();
                    if (note != null) {
                        PurchaseReceiptNote purchaseReceiptNote = new PurchaseReceiptNote();
                        purchaseReceiptNote.setNote(note);
                        ReceiptSource source = action.receiptSource;
                        // Only TorriLor and FullReceipt are handled. Any other source, null
                        // included, throws NoWhenBranchMatchedException after the header update.
                        if (source instanceof TorriLor) {
                            // The kind 0 callbacks belong to quick receipts and kind 1 to full
                            // receipts, so keep the pair matched to the save call.
                            componentProtocol.saveTorriLorNote(((TorriLor) source).transactionId, purchaseReceiptNote)
                                    .onMainValue(new NoteCompletionLambda(action, purchaseReceiptNote, null, 0))
                                    .onMainError(new SaveNoteLambda(action, null, 0));
                        } else if (source instanceof FullReceipt) {
                            componentProtocol.saveFullReceiptNote(((FullReceipt) source).transactionId, purchaseReceiptNote)
                                    .onMainValue(new NoteCompletionLambda(action, purchaseReceiptNote, null, 1))
                                    .onMainError(new SaveNoteLambda(action, null, 1));
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return Unit.a;
            default:
                AddNoteAction action2 = owner;
                CardItemState state2 = action2.cardItemState;
                if (state2 != null) {
                    ((SoftKeyboardHider) state2).hideSoftKeyboard(true);
                }
                ObservableBoolean isLoading = action2.isLoading;
                // isLoading can be null, so it is cleared only when present.
                if (isLoading != null) {
                    isLoading.set(false);
                }
                return Unit.a;
        }
    }
}
