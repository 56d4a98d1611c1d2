/*
 * Data binding for a layout with a single root view and no variables or observables. The
 * constructor maps and untags that view, and each pass only clears the dirty mask because nothing
 * is bound.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleViewBinding extends BaseBinding {
    public long mDirtyFlags = -1L;
    public final View rootView;

    public SingleViewBinding(View root, DataBindingComponent bindingComponent) {
        // No observable slots are reserved, and mapBindings fills a one-slot array with no id map.
        super(bindingComponent, root,  0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.rootView = (View)bindings[0];
        this.rootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted even though none is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here, so no field change can schedule a rebind.
        return false;
    }
}
