/*
 * Binds a layout whose one tracked view is a divider and which has no variables or observed
 * fields, so all binding work comes down to one dirty bit. The constructor maps one view, tags the
 * root and calls invalidateAll, which sets the bit and requests a rebind; executeBindings then
 * only clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DividerOnlyBindingImpl extends BaseDataBinding {

    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final View dividerView;

    public DividerOnlyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private DividerOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dividerView = (View) bindings[0];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        // Any nonzero flag value counts as pending.
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
}
