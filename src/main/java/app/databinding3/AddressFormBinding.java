/*
 * Binds a two-row address form: two containers, each holding an EditText, whose visibility,
 * enabled state and text follow seven observable slots and one model variable. Observable
 * callbacks and setVariable only OR bits into dirtyFlags under the object's lock and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose mask
 * overlaps them. Bits 0–6 stand for the observable slots, bit 7 (128) for the model variable and
 * bit 8 (256) for a full invalidation, so every view mask includes 0x180 and refreshes on a model
 * change or on invalidateAll.
 */
package app.databinding3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dispatch2.TaggedHandler;
import app.notifications.holder.TaggedHolder;

import com.google.android.gms.internal.mlkit_vision_barcode.dc_2;

public final class AddressFormBinding extends AbstractActionBinding {
    /**
     * Pending-change bit set; it starts at -1 (all bits), but the constructor's invalidateAll
     * replaces it with 256 before any pass runs.
     */
    public long dirtyFlags = -1;
    public final LinearLayout firstContainer;
    public final EditText firstInput;
    /**
     * Both watchers are built once with tag 3 and attached to the inputs only during a
     * full-invalidation pass.
     */
    public final TaggedHandler firstTextWatcher;
    public final LinearLayout secondContainer;
    public final EditText secondInput;
    public final TaggedHolder secondTextWatcher;

    public AddressFormBinding(View view, DataBindingComponent dataBindingComponent) {
        // Passes 7 as the number of local observable slots, matching localFieldId 0–6 in
        // onFieldChange.
        super(dataBindingComponent, view, 7);
        // Collects the layout's 5 tagged views: index 0 is the root, and 1–4 are the first
        // container, first input, second container and second input in that order.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, null);
        this.firstTextWatcher = new TaggedHandler(this, 3);
        this.secondTextWatcher = new TaggedHolder(this, 3);
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.firstContainer = (LinearLayout) mapBindings[1];
        this.firstContainer.setTag(null);
        this.firstInput = (EditText) mapBindings[2];
        this.firstInput.setTag(null);
        this.secondContainer = (LinearLayout) mapBindings[3];
        this.secondContainer.setTag(null);
        this.secondInput = (EditText) mapBindings[4];
        this.secondInput.setTag(null);
        setRootTag(view);
        // Marks the whole binding dirty so the first pass applies every view update.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int secondContainerVisibility;
        int firstContainerVisibility;
        // Mask 0x1ff covers bits 0–8; when none is set, both visibilities fall back to VISIBLE,
        // but none of the view writes below runs either.
        if ((0x1ffL & dirtyFlags) != 0) {
            long secondContainerFlags = dirtyFlags & 0x181L;
            // 8 is View.GONE
            firstContainerVisibility = View.GONE;
            if (secondContainerFlags != 0) {
                // Registers null for slot 0, which drops any listener that slot held before.
                updateRegistration(0, (Observable) null);
                if (secondContainerFlags != 0) {
                    dirtyFlags |= 0x800L;
                }
                secondContainerVisibility = View.GONE;
            } else {
                secondContainerVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                updateRegistration(1, (Observable) null);
            }
            long firstContainerFlags = dirtyFlags & 0x184L;
            if (firstContainerFlags != 0) {
                updateRegistration(2, (Observable) null);
                if (firstContainerFlags != 0) {
                    dirtyFlags |= 0x200L;
                }
            } else {
                firstContainerVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                updateRegistration(3, (Observable) null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                updateRegistration(4, (Observable) null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                updateRegistration(5, (Observable) null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                updateRegistration(6, (Observable) null);
            }
        } else {
            secondContainerVisibility = View.VISIBLE;
            firstContainerVisibility = View.VISIBLE;
        }
        if ((0x184L & dirtyFlags) != 0) {
            this.firstContainer.setVisibility(firstContainerVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Both inputs are disabled whenever slot 5, the model or a full invalidation is dirty.
            this.firstInput.setEnabled(false);
            this.secondInput.setEnabled(false);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            dc_2.b(this.firstInput, false);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, null);
        }
        if ((0x100L & dirtyFlags) != 0) {
            // The watchers are attached only on bit 8, so they are installed once per
            // invalidateAll rather than on every field change.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.firstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, this.secondTextWatcher);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.secondContainer.setVisibility(secondContainerVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            dc_2.b(this.secondInput, false);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial full invalidation, means executeBindings
            // still has work to do.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFirstInput((ObservableField) object, fieldId);
            case 2:
                return onChangeFirstError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeFirstLabelText((ObservableField) object, fieldId);
            case 4:
                return onChangeSecondVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeSecondInput((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSecondError((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFirstVisible(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the slot dirty; any other property
        // id returns false and leaves the views alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFirstInput(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeFirstError(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeFirstLabelText(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSecondVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeSecondInput(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSecondError(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Accepts only variable id 5; any other id returns false so the caller can try another
        // binding.
        if (5 != variableId) {
            return false;
        }
        // Only null can be bound to this variable.
        if (value != null) {
            throw new ClassCastException();
        }
        setModel();
        return true;
    }

    @Override // app.databinding3.AbstractActionBinding
    public final void setModel() {
        synchronized (this) {
            // Bit 128 is part of every view mask in executeBindings, so a model change refreshes
            // all views on the next pass.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
