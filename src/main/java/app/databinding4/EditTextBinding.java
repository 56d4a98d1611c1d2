/*
 * Binds two text inputs to a CoopCard item: the first shows its numberInput and the second its
 * codeInput. executeBindings registers those ObservableFields as local fields 0 and 1, so their
 * changes set bits 1 and 2 and trigger a rebind. setItem sets bit 4 so both values are re-read.
 * Bit 8 is set only by invalidateAll, and that pass attaches the two watchers the private
 * constructor builds with this binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.GenericAdapter;
import callbacks.CompoundListener;
import app.membership.CoopCard;

import com.google.android.gms.internal.mlkit_vision_barcode.dc_2;

import dk.ok.android.obrono.R;

public final class EditTextBinding extends EditPairBinding {
    /**
     * Bits: 1 number changed, 2 code changed, 4 item replaced, 8 full invalidate.
     */
    public long dirtyFlags;
    public GenericAdapter cardNumberWatcher;
    public CompoundListener cardNameWatcher;
    public static final SparseIntArray idViews = new SparseIntArray();

    static {
        idViews.put(R.id.cardDetailScrollView, 3);
        idViews.put(R.id.txtCardNumber, 4);
        idViews.put(R.id.txtCardNumber3, 5);
        idViews.put(R.id.txtCardNumber2, 6);
        idViews.put(R.id.txtCardName, 7);
    }

    /**
     * Only passes the views to the parent class. Tag clearing, watcher creation and the first
     * invalidate are added by the private constructor.
     */
    public EditTextBinding(DataBindingComponent bindingComponent, View view, EditText editText, EditText editText2) {
        super(bindingComponent, view, editText, editText2);
    }

    /**
     * Binds an inflated view_page_me_coop_membership: eight slots, the root at 0, the two inputs
     * at 1 and 2 and the views of idViews at 3 to 7. Both watchers exist before the first rebind,
     * which is the only pass that attaches them.
     */
    public EditTextBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idViews));
    }

    private EditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (EditText) bindings[1], (EditText) bindings[2]);
        cardNumberWatcher = new GenericAdapter(this, 12);
        cardNameWatcher = new CompoundListener(this, 13);
        dirtyFlags = -1;
        firstInput.setTag(null);
        secondInput.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        CoopCard coopCard = this.item;
        String strGet = null;
        String strGet2 = null;
        // 15 covers bits 1, 2, 4 and 8. Both strings stay null otherwise, and a null item or field
        // also yields null text.
        if ((15 & j) != 0) {
            // 13 = 1|4|8: the number text is reloaded after its own change, a new item or a full
            // rebind, and its registration follows the current field.
            if ((13 & j) != 0) {
                ObservableField<String> observableField = coopCard != null ? coopCard.numberInput : null;
                updateRegistration(0, observableField);
                strGet2 = observableField != null ? observableField.get() : null;
            }

            // 14 = 2|4|8 applies the same rule to the code text, registered as local field 1.
            long j3 = j & 14;
            if (j3 != 0) {
                ObservableField<String> observableField2 = coopCard != null ? coopCard.codeInput : null;
                updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    strGet = observableField2.get();
                }
            }
        }
        // Written only under the mask that re-read the value, so a change to the code field leaves
        // the first input untouched.
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, strGet2);
        }
        // Bit 8 runs once at construction. dc_2.b is called on the first input with true. Each
        // input then gets its own watcher, passed as the text-attribute change listener, which is
        // the two-way binding hook.
        if ((j & 8) != 0) {
            dc_2.b(this.firstInput, true);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, cardNumberWatcher);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, cardNameWatcher);
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, strGet);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (5 != variableId) {
            return false;
        }
        // A value that is not a CoopCard fails this cast.
        setItem((CoopCard) value);
        return true;
    }

    @Override
    public final void setItem(@Nullable CoopCard coopCard) {
        this.item = coopCard;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int i) {
        // Local field 0 is numberInput and 1 is codeInput. Only field id 0 notifications mark them
        // dirty.
        switch (index) {
            case 0:
                ObservableField observableField = (ObservableField) obj;
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            case 1:
                ObservableField observableField2 = (ObservableField) obj;
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }
}
