/*
 * Binding for a layout with nothing to bind: mapBindings finds the root view alone, and
 * mDirtyFlags is its only state. It starts at -1, invalidateAll sets it to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings is true while it is nonzero.
 */
package listkitbindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the empty card popover (card_popover_empty): a root view alone, with no variables.
 */
public final class DaldaTraEmptyBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;

    public DaldaTraEmptyBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // With a count of 1 the array holds just the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private DaldaTraEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass still runs, even though that pass only clears
        // the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views or variables to update; clearing the flag is the whole pass and ends
            // hasPendingBindings.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever asks for a rebind.
        return false;
    }

    /** The layout has no variables. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
