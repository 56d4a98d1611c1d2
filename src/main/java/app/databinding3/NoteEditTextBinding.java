/*
 * Binds a ReceiptNotePopover to a single EditText: the popover's note field supplies the text and
 * its textChanged field supplies an after-text-changed callback. Two observable slots report back
 * through onFieldChange as bit 1 (note) and bit 2 (textChanged); bit 4 marks a new view model and
 * bit 8 a full rebind. executeBindings snapshots and clears the flags, then re-reads only the
 * fields whose mask intersects them. It re-registers those fields in their slots and writes the
 * results to the EditText.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dispatch2.TaggedHandler;
import app.receipts2.ReceiptNotePopover;

import com.google.android.gms.internal.mlkit_vision_barcode.dc_2;

public final class NoteEditTextBinding extends ViewStateBinding {
    public long dirtyFlags = -1;
    public final EditText editText;
    /**
     * Handed to setTextWatcher as its text-attribute-changed listener each time the watcher is
     * rebound.
     */
    public final TaggedHandler watcher = new TaggedHandler(this, 4);

    public NoteEditTextBinding(View root, DataBindingComponent bindingComponent) {
        // The last argument reserves two observable slots, matching the ids 0 and 1 passed to
        // updateRegistration.
        super(bindingComponent, root, 2);
        // Slot 0 holds the root LinearLayout and slot 1 holds the EditText.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        EditText input = (EditText) bindings[1];
        this.editText = input;
        input.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning exactly 8, rather than OR-ing it in, drops any pending lower bits; 8 lies
            // in both masks 13 and 14, so the text and the watcher are still both refreshed.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((ReceiptNotePopover) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ReceiptNotePopover viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies in both 13 and 14, so a new popover refreshes the text and the watcher
            // together.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 1 and slot 1 to bit 2. Only fieldId 0, a whole-field change, marks
        // anything; other slots or ids return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String noteGet;
        TextViewBindingAdapter.AfterTextChanged textChangedGet;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReceiptNotePopover receiptNotePopover = this.viewModel;
        if ((15 & dirty) != 0) {
            // 13 is 8|4|1. Example: if only the note field changed, dirty is 1, so the text is
            // rewritten, while 1 & 14 is 0 and the watcher is left as it was.
            if ((dirty & 13) != 0) {
                ObservableField<?> noteField;
                if (receiptNotePopover != null) {
                    noteField = receiptNotePopover.note;
                } else {
                    noteField = null;
                }
                // Re-registering moves slot 0 onto the current popover's field, or clears the slot
                // when there is none, so the old popover's note no longer marks this binding
                // dirty.
                updateRegistration(0, noteField);
                if (noteField != null) {
                    noteGet = (String) noteField.get();
                } else {
                    noteGet = null;
                }
            } else {
                noteGet = null;
            }
            // 14 is 8|4|2: a full rebind, a new popover or a changed textChanged field.
            if ((dirty & 14) != 0) {
                ObservableField<?> textChangedField;
                if (receiptNotePopover != null) {
                    textChangedField = receiptNotePopover.textChanged;
                } else {
                    textChangedField = null;
                }
                updateRegistration(1, textChangedField);
                if (textChangedField != null) {
                    textChangedGet = (TextViewBindingAdapter.AfterTextChanged) textChangedField.get();
                } else {
                    textChangedGet = null;
                }
            } else {
                textChangedGet = null;
            }
        } else {
            textChangedGet = null;
            noteGet = null;
        }
        if ((13 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.editText, noteGet);
        }
        // Bit 8 is only set on a full rebind.
        if ((8 & dirty) != 0) {
            dc_2.b(this.editText, true);
        }
        if ((dirty & 14) != 0) {
            // Only the after-text-changed callback is bound; the before-change and on-change
            // callbacks are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, textChangedGet, this.watcher);
        }
    }
}
