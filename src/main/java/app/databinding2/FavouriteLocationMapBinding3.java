/*
 * Binds a favourite-location map view model (variable id 5) to a recycler list plus an included
 * add-item row that has its own binding. Setting the view model, or a change in its observable
 * item list, ORs bits into dirtyFlags. executeBindings snapshots those bits, re-registers the item
 * list, hands the view model to the add-item binding, configures the list on a full rebind and
 * sets its adapter. It then runs the child binding's pending work. Invalidation, the pending check
 * and the lifecycle owner are all forwarded to the child as well.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dk.ok.android.obrono.R;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationMapViewModel;

public final class FavouriteLocationMapBinding3 extends FavouriteLocationListBinding {

    /**
     * Include table for the four bound views, filled by the static block.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);

    /**
     * Binding of the included add-item row, mapped at index 3.
     */
    public final FavouriteLocationMapBinding addItemBinding;

    /**
     * Bits: 1 means the item list changed, 2 the view model was replaced, and 4 asks for a full
     * rebind.
     */
    public long dirtyFlags;

    public FavouriteLocationMapBinding3(final View parent, final DataBindingComponent bindingComponent) {
        this(bindingComponent, parent, ViewDataBinding.mapBindings(bindingComponent, parent, 4, FavouriteLocationMapBinding3.includedLayouts, null));
    }

    // Receives the views mapped once by the public constructor.
    private FavouriteLocationMapBinding3(final DataBindingComponent bindingComponent, final View parent, final Object[] bindings) {
        // Index 2 is the recycler view the base class exposes as list; indices 0 and 1 are the
        // root frame and the row container.
        super(bindingComponent, parent, (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.addItemBinding = (FavouriteLocationMapBinding) bindings[3];
        // Registers the include as a child of this binding.
        setContainedBinding(this.addItemBinding);
        this.list.setTag(null);
        setRootTag(parent);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (5 == variableId) {
            setViewModel((FavouriteLocationMapViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final FavouriteLocationMapViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.addItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included one has any.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.addItemBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The child is invalidated too, so a full rebind reaches the add-item row.
        this.addItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Only slot 0, the item list, is ever registered.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelItems((ObservableArrayList) observable, fieldId);
    }

    private boolean onChangeViewModelItems(final ObservableArrayList viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        OnItemBindClass<Object> viewModelItemView = null;
        ObservableArrayList viewModelItems = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FavouriteLocationMapViewModel viewModel = this.viewModel;
        // 0x7 lets any of the three bits through; a null view model leaves the item binding and
        // the list null.
        if ((dirtyFlags & 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelItemView = viewModel.getItemView();
                viewModelItems = viewModel.getItems();
            }
            this.updateRegistration(0, viewModelItems);
        }
        // Example: flags equal to 1 (only the list changed) fail 0x6, so the add-item row keeps
        // its current view model.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.addItemBinding.setViewModel(viewModel);
        }
        // List setup happens once per full rebind; nested scrolling and the state animator are
        // touched only from SDK 21 up.
        if ((dirtyFlags & 0x4L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.list.setNestedScrollingEnabled(false);
                this.list.setStateListAnimator(null);
            }
            // The item animator is cleared on every full rebind regardless of SDK.
            this.list.setItemAnimator((RecyclerView.ItemAnimator) null);
        }
        if ((dirtyFlags & 0x7L) != 0L) {

            BindingRecyclerViewAdapters.setAdapter(this.list, BindingCollectionAdapters.toItemBinding(viewModelItemView), viewModelItems, null, null, null, null);
        }
        // Runs after setViewModel above, so the child applies the new view model in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.addItemBinding);
    }

    static {
        // View index 1, the row container, holds the include whose binding sits at index 3.
        includedLayouts.setIncludes(1, new String[]{"fav_locations_map_list_item_add"}, new int[]{3}, new int[]{R.layout.fav_locations_map_list_item_add});
    }
}
