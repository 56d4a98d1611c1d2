/*
 * Binds a single text label inside a linear layout. A change to the label text field, a call to
 * setVariable with id 5 (which accepts only null) and invalidateAll set bits 0x1, 0x2 and 0x4 in
 * mDirtyFlags under the object lock. executeBindings then takes and clears the bits and, if any is
 * set, unregisters the field and clears the label's text.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.BaseDataBinding;

public final class TextLabelBinding extends BaseDataBinding  {

    /**
     * Bit 0x1 is the label text field, 0x2 the bound variable and 0x4 full invalidation; the value
     * stays -1 until the constructor resets it.
     */
    public long mDirtyFlags = -1L;
    public final TextView bindingLabel;

    public TextLabelBinding(View view, DataBindingComponent dataBindingComponent) {
        // One observable slot, for the label text field that onFieldChange handles.
        super(dataBindingComponent, view, 1);
        @SuppressWarnings("NullAnnotationConsistency")
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null);
        LinearLayout bindingLabel2 = (LinearLayout) bindings[0];
        bindingLabel2.setTag(null);
        this.bindingLabel = (TextView) bindings[1];
        this.bindingLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // only null can be bound to this variable
            if (variable != null) {
                throw new ClassCastException();
            }
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateLabelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewStateLabelText(ObservableField<String> ViewStateLabelText, int fieldId) {
        // fieldId 0 means the whole field changed; only then is the bit set and a rebind
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during the
            // update marks a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers all three bits. Example: after invalidateAll, dirtyFlags is 0x4; 0x4 & 0x7 is
        // nonzero, so the label text is cleared.
        long labelFlags = dirtyFlags & 0x7L;

        if (labelFlags != 0) {
            updateRegistration(0, (Observable) null);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.bindingLabel, null);
        }
    }
}
