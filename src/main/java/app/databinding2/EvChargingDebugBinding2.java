/*
 * Binds a connector-status debug view model (variable id 6) to a pull-to-refresh container and the
 * recycler view inside it. setVariable and the two observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * reads the view model and re-registers its loading flag and item list. It then pushes the
 * refreshing state, the refresh listener and the list adapter to the views, and each of these
 * updates runs only when one of the bits it depends on is set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugConnectorStatusViewModel;

public final class EvChargingDebugBinding2 extends ViewBindingBase {

    /**
     * Pending-change bits: 1 means the loading flag changed, 2 the item list changed, 4 the view
     * model was replaced, and 8 asks for a full rebind; all are guarded by this object's lock.
     */
    public long dirtyFlags;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public EvChargingDebugBinding2(final View parent, final DataBindingComponent bindingComponent) {
        // Maps two views from the inflated tree with no included layouts and no id map; index 0 is
        // the refresh layout and index 1 the recycler view.
        this(bindingComponent, parent, ViewDataBinding.mapBindings(bindingComponent, parent, 2, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private EvChargingDebugBinding2(final DataBindingComponent bindingComponent, final View parent, final Object[] bindings) {
        super(bindingComponent, parent, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        ((RecyclerView) this.target).setTag(null);
        setRootTag(parent);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask executeBindings tests, so the next pass redoes all view
            // updates.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any other id returns false and leaves state untouched; the value goes into the base
        // class's tag field, which executeBindings reads back.
        if (6 == variableId) {
            this.tag = (EVChargingDebugConnectorStatusViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Local ids match the updateRegistration slots in executeBindings: 0 is the loading flag
        // and 1 the item list.
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return this.onChangeViewModelIsLoading((ObservableBoolean) observable, fieldId);
            case 1:
                return this.onChangeViewModelItems((DiffObservableList) observable, fieldId);
        }
    }

    private boolean onChangeViewModelIsLoading(final ObservableBoolean viewModel, final int fieldId) {
        // Only field id 0 marks the loading bit; other ids are ignored and report no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(final DiffObservableList viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        boolean viewModelIsLoadingGet = false;
        long dirtyFlags = 0L;
        DiffObservableList viewModelItems = null;
        OnItemBindClass<Object> viewModelView = null;

        synchronized (this) {
            // Taking and zeroing the bits under the lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final EVChargingDebugConnectorStatusViewModel viewModel = (EVChargingDebugConnectorStatusViewModel) this.tag;
        if ((dirtyFlags & 0xFL) != 0L) {
            // 0xD is full rebind, new view model or a loading change; 0xE is the same with an item
            // change in place of the loading change.
            if ((dirtyFlags & 0xDL) != 0L) {
                final ObservableBoolean viewModelIsLoading = (viewModel != null) ? viewModel.isLoading() : null;
                this.updateRegistration(0, viewModelIsLoading);
                // With no view model or no flag this yields false, so the layout stops refreshing.
                viewModelIsLoadingGet = (viewModelIsLoading != null) && viewModelIsLoading.get();
            }
            if ((dirtyFlags & 0xEL) != 0L) {
                if (viewModel != null) {
                    viewModelView = viewModel.getView();
                    viewModelItems = viewModel.getItems();
                }
                // A null view model leaves both the item binding and the list null, and those
                // nulls are what the adapter call below receives.
                this.updateRegistration(1, viewModelItems);
            }
        }

        // Example: flags equal to 1 (only loading changed) pass 0xD but fail 0xE and 0xC, so only
        // the refreshing state is touched.
        if ((dirtyFlags & 0xDL) != 0L) {
            this.swipeRefreshLayout.setRefreshing(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0xCL) != 0L) {
            // The view model itself serves as the refresh listener; this runs on a full rebind or
            // a new view model.
            this.swipeRefreshLayout.setOnRefreshListener(viewModel);
        }
        // Runs only on a full rebind, and only when the build SDK is at least 21.
        if ((dirtyFlags & 0x8L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            ((RecyclerView) this.target).setNestedScrollingEnabled(true);
        }
        if ((dirtyFlags & 0xEL) != 0L) {

            BindingRecyclerViewAdapters.setAdapter((RecyclerView) this.target, BindingCollectionAdapters.toItemBinding(viewModelView), viewModelItems, null, null, null, null);
        }
    }
}
