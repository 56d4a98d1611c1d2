/*
 * Binding for a layout with one view, which is the root, and no bound expressions. executeBindings
 * only clears the dirty flags, so the cycle of invalidateAll, requestRebind and hasPendingBindings
 * runs without touching the view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BaseDataBinding;

import listitems.ErrorViewState;

public final class EmptyBinding extends BaseDataBinding {
    public final View contentView;
    public long mDirtyFlags;

    public EmptyBinding(View root, DataBindingComponent bindingComponent) {
        // One slot and no id map: the root view itself is slot 0.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptyBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.contentView = (View) bindings[0];
        this.contentView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            // This turns false after executeBindings zeroes the flags and stays so until
            // invalidateAll sets them again.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 5 is reported as handled and cast to ErrorViewState, so a value of another type
        // throws ClassCastException; every other id returns false.
        if (5 == variableId) {
            ErrorViewState state = (ErrorViewState) variable;
            return true;
        }
        return false;
    }
}
