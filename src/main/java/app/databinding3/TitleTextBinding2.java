/*
 * Binds one TextView to the string held in an ObservableStringHolder variable. setVariable stores
 * the holder in boundView and sets flag 2, a change of the holder's value field sets flag 1, and
 * invalidateAll sets flag 4. executeBindings then re-registers that field as observable slot 0 and
 * copies its current string into the view.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.ComponentBinding;
import app.coroutines.ObservableStringHolder;

public final class TitleTextBinding2 extends ComponentBinding {
    public long dirtyFlags;
    public final TextView textView;

    public TitleTextBinding2(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 1);
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null);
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
        // Read once per pass; a holder swapped in during the pass takes effect only on the next
        // one.
        ObservableStringHolder observableStringHolder = (ObservableStringHolder) this.boundView;
        long changedFlags = dirtyFlags & 7;
        String text = null;
        if (changedFlags != 0) {
            ObservableField value;
            if (observableStringHolder != null) {
                value = observableStringHolder.value;
            } else {
                value = null;
            }
            // Listens on the current holder's field, or drops the listener when there is no
            // holder, so edits to an old holder stop triggering rebinds. Example: a holder whose
            // value is "Hi" is set, giving flag 2; this pass registers the field and shows "Hi"; a
            // later value.set marks flag 1, and the next pass shows the new string.
            updateRegistration(0, value);
            if (value != null) {
                // A null holder or a null field leaves text null, which clears the view.
                text = (String) value.get();
            }
        }
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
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
        // A value of any other type throws ClassCastException here before the flags change; null
        // is accepted and clears the text on the next pass.
        this.boundView = (ObservableStringHolder) value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
        return true;
    }
}
