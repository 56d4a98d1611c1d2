/*
 * Binds the items list and item binding of a ToolbarViewState, set into boundView as variable id
 * 5, to a RecyclerView inside a LinearLayoutCompat root. setVariable sets bit 2 and invalidateAll
 * bit 4, each scheduling a rebind. executeBindings reads the state's fields, registers the list
 * under local id 0 and resets the adapter, and onFieldChange marks whole-list changes as bit 1.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.ItemBindingSelector;
import app.databinding2.ComponentBinding;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import util.ToolbarViewState;

public final class ToolbarListBinding extends ComponentBinding {
    public long mDirtyFlags;
    public final RecyclerView toolbarRecycler;

    public ToolbarListBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots: 0 is the root layout and 1 the recycler.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ToolbarListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.toolbarRecycler = (RecyclerView) bindings[1];
        this.toolbarRecycler.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The cast throws ClassCastException if boundView holds anything but a ToolbarViewState;
        // null is allowed and yields null items and item binding.
        ToolbarViewState state = (ToolbarViewState) this.boundView;
        // Example: a list change gives flags 1, and 1 & 7 = 1, so the adapter is reset with the
        // current list while the animator is left as is.
        long adapterFlags = dirtyFlags & 7L;
        ItemBindingSelector itemBinding;
        ObservableArrayList items;
        if (adapterFlags != 0L) {
            if (state != null) {
                items = state.items;
                itemBinding = state.itemBinding;
            } else {
                itemBinding = null;
                items = null;
            }
            updateRegistration(0, items);
        } else {
            itemBinding = null;
            items = null;
        }

        // Bit 4 only comes from invalidateAll, so the item animator is removed on the first pass
        // after construction and after any full invalidate.
        if ((dirtyFlags & 4L) != 0L) {
            this.toolbarRecycler.setItemAnimator(null);
        }

        if (adapterFlags != 0L) {
            BindingRecyclerViewAdapters.setAdapter(this.toolbarRecycler, BindingCollectionAdapters.toItemBinding(itemBinding), items, null, null, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ObservableArrayList items = (ObservableArrayList) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // The cast throws for a value of another type before any flag is set, leaving the
            // binding unchanged.
            this.boundView = (ToolbarViewState) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
