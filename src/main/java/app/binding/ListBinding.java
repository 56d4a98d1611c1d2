/*
 * Binds the items list and item binding of a VehicleListViewModel to the root RecyclerView. Dirty
 * bits are 1 items, 2 view model and 4 full invalidate. setViewModel and invalidateAll schedule a
 * rebind. executeBindings reads both values, registers the list under local id 0 and rebuilds the
 * adapter, and onFieldChange turns a whole-list change into bit 1 and another rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.ItemBindingSelector;
import app.subscription.VehicleListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class ListBinding extends ListBindingBase {
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VehicleListViewModel viewModel = this.viewModel;
        // Any of the three bits rebuilds the adapter. Example: an items change gives 1 & 7 = 1, so
        // the list is re-read and setAdapter runs again while the animator step is skipped.
        long adapterFlags = dirtyFlags & 7L;
        ItemBindingSelector itemAdapter;
        ObservableArrayList items;
        if (adapterFlags != 0L) {
            if (viewModel != null) {
                itemAdapter = viewModel.getItemAdapter();
                items = viewModel.getItems();
            } else {
                items = null;
                itemAdapter = null;
            }
            updateRegistration(0, items);
        } else {
            // With no bits set these nulls are never used, because setAdapter is guarded by the
            // same test.
            itemAdapter = null;
            items = null;
        }

        // Bit 4 comes only from invalidateAll, which the view constructor calls, so the item
        // animator is removed on the first pass and after each full invalidate.
        if ((dirtyFlags & 4L) != 0L) {
            this.recyclerView.setItemAnimator(null);
        }

        if (adapterFlags != 0L) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(itemAdapter), items, null, null, null, null);
        }
    }

    @Override
    public final void setViewModel(VehicleListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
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
            this.setViewModel((VehicleListViewModel) variable);
            return true;
        }
        return false;
    }

    public ListBinding(DataBindingComponent component, View view, RecyclerView recyclerView) {
        super(component, view, recyclerView);
    }

    /**
     * Binds an inflated popover_wash_subscription_select_car, whose root is the recycler view
     * itself: one slot, index 0.
     */
    public ListBinding(View view, DataBindingComponent component) {
        this(component, view, (RecyclerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
        // invalidateAll then replaces this -1 with 4, so only bit 4 is set before the first pass.
        mDirtyFlags = -1L;
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
