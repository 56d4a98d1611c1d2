/*
 * Shows an OkCardListViewModel's list in the root RecyclerView through the
 * bindingcollectionadapter2 helpers. The constructor maps the single root slot, clears its tag and
 * calls invalidateAll. Each executeBindings then takes a snapshot of the flags, reads items and
 * itemAdapter, registers the list under local id 0 and resets the adapter. onFieldChange feeds
 * whole-list changes back in as bit 1.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.ItemBindingSelector;
import app.subscription.OkCardListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the items and itemAdapter of an OkCardListViewModel to a RecyclerView. Dirty bits: 1 items, 2
 * viewModel, 4 invalidateAll.
 */
public final class RecyclerBinding extends RecyclerBindingBase {
    public long mDirtyFlags;
    public final RecyclerView recyclerView;

    public RecyclerBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RecyclerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // One local field slot, matching the single registration id 0 used in executeBindings.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change arriving during the pass sets a fresh bit
        // and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OkCardListViewModel viewModel = this.viewModel;
        // Example: setViewModel sets 2, and 2 & 7 = 2, so the new model's list and item binding
        // are read; a null model gives nulls, which unregister id 0 and are passed to setAdapter.
        long adapterFlags = dirtyFlags & 7L;
        ItemBindingSelector itemAdapter;
        ObservableArrayList items;
        if (adapterFlags != 0L) {
            if (viewModel != null) {
                items = viewModel.getItems();
                itemAdapter = viewModel.getItemAdapter();
            } else {
                itemAdapter = null;
                items = null;
            }
            updateRegistration(0, items);
        } else {
            itemAdapter = null;
            items = null;
        }

        // Only invalidateAll sets bit 4, so the animator is cleared on the first pass and not on
        // list or model changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.recyclerView.setItemAnimator(null);
        }

        if (adapterFlags != 0L) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(itemAdapter), items, null, null, null, null);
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
        // Returning true makes the library schedule a rebind; any other field id or local id
        // returns false.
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
            this.setViewModel((OkCardListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(OkCardListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}
