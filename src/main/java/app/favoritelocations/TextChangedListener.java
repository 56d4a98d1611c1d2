/*
 * Pushes typed text back into its owner after each change. The target is the favorite-name field
 * of the add or detail view model, or the note of a receipt note popover. Each branch stores the
 * new text first and then recomputes the dependent state (validity, the save button or note
 * presence), so that state reflects the latest text.
 */
package app.favoritelocations;

import android.text.Editable;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.receipts2.ReceiptNotePopover;
import dialogs.DaldaTraItem;

public final class TextChangedListener implements TextViewBindingAdapter.AfterTextChanged {
    public final int index;
    public final DaldaTraItem owner;

    public TextChangedListener(DaldaTraItem owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // owner is cast by index: 0 needs an AddFavoriteLocationViewModel, 1 a
        // FavoriteLocationDetailViewModel, any other a ReceiptNotePopover. A mismatched pair throws
        // ClassCastException.
        switch (index) {
            case 0:
                {
                    AddFavoriteLocationViewModel addFavoriteLocationViewModel = (AddFavoriteLocationViewModel) this.owner;
                    addFavoriteLocationViewModel.favoriteName = editable.toString();
                    addFavoriteLocationViewModel.validateInput();
                    return;
                }
            case 1:
                {
                    FavoriteLocationDetailViewModel detailViewModel = (FavoriteLocationDetailViewModel) this.owner;
                    detailViewModel.setEditedName(editable.toString());
                    detailViewModel.updateSaveEnabled();
                    return;
                }
            default:
                {
                    ReceiptNotePopover addNoteAction = (ReceiptNotePopover) this.owner;
                    ObservableField noteText = addNoteAction.note;
                    // Strip URL-encoded line breaks from the entered text
                    noteText.set(editable.toString().replace("%0A", ""));
                    // Read back from the field after the replace, so hasNote reflects the stripped
                    // text: input "%0A" becomes "" and hasNote is false, while "a%0Ab" becomes
                    // "ab" and hasNote is true.
                    String note = (String) noteText.get();
                    addNoteAction.hasNote = note != null && note.length() > 0;
                    return;
                }
        }
    }
}
