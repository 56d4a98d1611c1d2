/*
 * Binds a layout whose single mapped view is its root and which evaluates no expressions.
 * invalidateAll marks bit 2 pending and requests a rebind. executeBindings just resets the flags
 * to 0, which turns hasPendingBindings false. onFieldChange never reports a change, and
 * setVariable casts id 5 to SpacerViewState without storing it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BaseDataBinding;

import listitems.SpacerViewState;

public final class CheckoutItemBinding extends BaseDataBinding {
    /**
     * A value of -1 means all bits pending; the constructor's invalidateAll replaces it with 2.
     */
    public long pendingFlags = -1L;
    public final View rootView;

    public CheckoutItemBinding(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private CheckoutItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        rootView = (View) bindings[0];
        // The inflater's tag on the root is cleared once mapBindings has found it.
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // A non-null value of the wrong type makes the cast throw ClassCastException. Ids other
        // than 5 return false.
        if (5 == variableId) {
            SpacerViewState item = (SpacerViewState) variable;
            return true;
        }
        return false;
    }
}
