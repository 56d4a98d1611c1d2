/*
 * Binds the route search screen: a ViewSwitcher whose state follows the view model's stateField,
 * and two nested bindings that each receive part of the same view model. setViewModel and
 * onFieldChange only set bits in mDirtyFlags. executeBindings rereads stateField when it or the
 * view model changed, and hands transitionController and searchController to the nested bindings
 * when the view model changed. It then runs the nested bindings' own passes. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to both nested bindings, so the screen behaves
 * as one unit.
 */
package app.navigation.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.address.binding.PageBinding;
import app.jalvanor.JalvaNorAutocompleteComponent;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel;

import app.bindingadapters.SwitcherBindings;

import jalvorio.SearchState;
import jalvorio.JalvoRioViewComponent;

public final class RouteSearchBindingImpl extends RouteSearchBinding {
  /**
   * Six binding slots in all; the static block places the two included layouts inside the view at
   * slot 1, filling slots 2 and 3.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(1, 
        new String[] {"filtered_address_search", "map_view"},
        new int[] {2, 3},
        new int[] {R.layout.filtered_address_search,
            R.layout.map_view});
    sViewsWithIds = new SparseIntArray();
    // Views found only by id: toolbar goes to slot 4 and snackbar_view to slot 5, which is not
    // kept as a field.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.snackbar_view, 5);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.stateField
      flag 1 (0x2L): mapView
      flag 2 (0x4L): addressSearch
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/

  public final ViewSwitcher mboundView1;

  public RouteSearchBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RouteSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AddressSearchBinding) bindings[3]
        , (PageBinding) bindings[2]
        , (Toolbar) bindings[4]
        );
    // Attaching the nested binding to this one routes its rebind requests through this binding.
    setContainedBinding(this.addressSearch);
    ((FrameLayout) bindings[0]).setTag(null);
    this.mboundView1 = (ViewSwitcher) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.mapView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit 0x10 is in both masks 0x19 and 0x18, so the next pass redoes every
        // read and write.
        mDirtyFlags = 0x10L;
    }
    // The nested bindings keep their own dirty flags, so they are invalidated separately.
    mapView.invalidateAll();
    addressSearch.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding counts as pending here too.
    if (mapView.hasPendingBindings()) {
        return true;
    }
    if (addressSearch.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mapView.setLifecycleOwner(lifecycleOwner);
    addressSearch.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (5 == variableId) {
          // A value that is not a JalvoRioViewComponent fails the cast.
          setViewModel((JalvoRioViewComponent) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setViewModel(JalvoRioViewComponent ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the flag mapping: 0 stateField, 1 mapView, 2 addressSearch; only fieldId 0 sets
    // a bit.
    switch (localFieldId) {
        case 0 :
            // viewModel.stateField
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        case 1 :
            // mapView
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        case 2 :
            // addressSearch
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ObservableField<SearchState> viewModelStateField = null;
    SearchState viewModelStateFieldGet = null;
    JalvoRioViewComponent viewModel = mViewModel;
    JalvoRioMapViewModel viewModelAddressSearchFieldViewModel = null;
    JalvaNorAutocompleteComponent viewModelSearchController = null;

    // 0x19 means stateField, view model or full refresh. For example, a stateField change alone
    // gives 0x1, so the switcher is updated while the nested view models, guarded by 0x18, are
    // left untouched.
    if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stateField
                    viewModelStateField = viewModel.stateField;
                }
        // Re-registering on each such pass moves the listener to the current stateField, or
        // removes it when that is null.
        updateRegistration(0, viewModelStateField);

                if (viewModelStateField != null) {
                    // read viewModel.stateField.get()
                    viewModelStateFieldGet = viewModelStateField.get();
                }
    }
    if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.transitionController
                    viewModelAddressSearchFieldViewModel = viewModel.transitionController;
                    // read viewModel.searchController
                    viewModelSearchController = viewModel.searchController;
                }
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // A null view model hands null to both nested bindings.
        this.addressSearch.setViewModel(viewModelAddressSearchFieldViewModel);
        this.mapView.setViewModel(viewModelSearchController);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // The switcher receives null when the view model, its stateField or that field's value is
        // null.
        SwitcherBindings.setState(this.mboundView1, viewModelStateFieldGet);
    }
    // The nested passes run after their view models were set above, so they use the new values in
    // this same pass.
    executeBindingsOn(mapView);
    executeBindingsOn(addressSearch);
  }
}
