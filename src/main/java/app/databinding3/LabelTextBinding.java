/*
 * Binds a single TextView whose text depends on one observable slot and on a variable that only
 * accepts null. Flag 1 marks the slot, flag 2 the variable and flag 4 a full invalidation.
 * executeBindings applies the text whenever any of the three is set.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.BaseDataBinding;

public final class LabelTextBinding extends BaseDataBinding {
    public long dirtyFlags;
    public final TextView textView;

    public LabelTextBinding(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 1);
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null);
        // Set to all bits here, then replaced by 4 in invalidateAll, so the first pass sees only
        // the full-invalidation flag.
        this.dirtyFlags = -1;
        this.textView = (TextView) mapBindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 7 merges the three flags: a slot change (1), a variable change (2) and
        // invalidateAll (4) all lead to the same update.
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {
            // With no bound object, the slot is registered to null, which drops any earlier
            // listener, and the text is then cleared.
            updateRegistration(0, (Observable) null);
        }
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.textView, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBoundViewValue((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBoundViewValue(ObservableField observableField, int fieldId) {
        // Only whole-object changes (fieldId 0) set flag 1; other property ids report that no
        // rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        if (5 != variableId) {
            return false;
        }
        // Only null can be bound to this variable.
        if (value != null) {
            throw new ClassCastException();
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
        return true;
    }
}
