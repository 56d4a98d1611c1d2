/*
 * Binds a layout whose only mapped view is its root and which has no binding expressions. The
 * constructor maps that single view, clears its tag and calls invalidateAll, which sets bit 2 and
 * requests a rebind. executeBindings then only zeroes pendingFlags, and after that
 * hasPendingBindings reports false. setVariable accepts id 5 as a HorizontalSpacerItem but keeps
 * nothing of it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BaseDataBinding;

import spacing.HorizontalSpacerItem;

public final class CheckoutHeaderBinding extends BaseDataBinding {
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll overwrites
     * it with 2.
     */
    public long pendingFlags = -1L;
    public final View rootView;

    public CheckoutHeaderBinding(View view, DataBindingComponent component) {
        // The 1 asks mapBindings for a one-slot array, and slot 0 holds the root view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private CheckoutHeaderBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        this.rootView = ((View) bindings[0]);
        this.rootView.setTag(null);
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
        // Only id 5 is taken. The cast throws ClassCastException for a non-null value of another
        // type, and any other id returns false.
        if (5 == variableId) {
            HorizontalSpacerItem header = (HorizontalSpacerItem) variable;
            return true;
        }
        return false;
    }
}
