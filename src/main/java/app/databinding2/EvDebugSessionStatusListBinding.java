/*
 * Binds a debug session-status view model to a SwipeRefreshLayout that wraps a RecyclerView, using
 * the data binding dirty-bit scheme. Bit 0x1 means the loading flag changed, 0x2 the item list
 * changed, 0x4 the view model was replaced, and 0x8 a full invalidate. setVariable and
 * onFieldChange only set bits and request a rebind. executeBindings later takes a snapshot of the
 * bits under the lock, clears them, and updates only the views whose bits are set. Because 0x8 is
 * in every mask, invalidateAll refreshes everything, including the one-time RecyclerView setup.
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

import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugSessionStatusViewModel;

public final class EvDebugSessionStatusListBinding extends ViewBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  public final SwipeRefreshLayout refreshLayout;
  // Dirty flag
  public long mDirtyFlags = -1;

  public EvDebugSessionStatusListBinding(View root, DataBindingComponent bindingComponent) {
    // Two view slots are mapped: index 0 is the refresh layout and index 1 is the RecyclerView,
    // which the base class keeps as its target.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private EvDebugSessionStatusListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[1]);
    this.refreshLayout = (SwipeRefreshLayout) bindings[0];
    // The layout tags that mapBindings used to find the views are cleared once the views are held.
    this.refreshLayout.setTag(null);
    ((RecyclerView) this.target).setTag(null);
    setRootTag(root);
    // Runs after both views are assigned, so the first rebind sees non-null fields.
    invalidateAll();
  }

  private boolean onChangeViewModelItems(DiffObservableList ViewModelItems, int fieldId) {
    // Only field id 0, which covers any change to the list, marks the items dirty. Any other id
    // returns false, so no rebind is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
    // The same rule applies to the loading flag, which sets bit 0x1 instead of 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 6 is the view model, kept in the inherited tag field. Any other id is rejected
    // with false.
    if (6 == variableId) {
      this.tag = (EVChargingDebugSessionStatusViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(6);
      super.requestRebind();
    } else {
      variableSet = false;
    }
      return variableSet;
  }


  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local ids match the registration slots used in executeBindings: slot 0 is the loading
    // observable and slot 1 is the item list.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelItems((DiffObservableList) object, fieldId);
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means a change that arrives during
      // binding sets new bits and triggers another pass rather than being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    EVChargingDebugSessionStatusViewModel viewModel = (EVChargingDebugSessionStatusViewModel) this.tag;
    ObservableBoolean viewModelIsLoading = null;
    DiffObservableList viewModelItems = null;
    OnItemBindClass<Object> tagItems = null;
    boolean viewModelIsLoadingGet = false;

    if ((dirtyFlags & 0xfL) != 0) {

        // Mask 0xe covers the items, the view model and invalidate. A change to the loading flag
        // alone (0x1) skips re-reading the list.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    tagItems = viewModel.getView();
                    viewModelItems = viewModel.getItems();
                }
                // The listener moves to the current list. A null view model passes null, which
                // drops the old registration.
                updateRegistration(1, viewModelItems);
        }

        // Mask 0xd covers loading, the view model and invalidate. For example, flags 0x1 enter
        // this branch but not the 0xe branch above.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(0, viewModelIsLoading);


                // With no view model or no loading observable, the value stays false, so the
                // refresh spinner is hidden.
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.refreshLayout.setRefreshing(viewModelIsLoadingGet);
    }
    // Mask 0xc fires only on a view model replacement or invalidate, and the view model itself
    // becomes the refresh listener.
    if ((dirtyFlags & 0xcL) != 0) {
        this.refreshLayout.setOnRefreshListener(viewModel);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Bit 0x8 is set only by invalidateAll, so nested scrolling is enabled once per full
        // rebind and only on API 21 or later.
        if (getBuildSdkInt() >= 21) {

            ((RecyclerView) this.target).setNestedScrollingEnabled(true);
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The adapter gets an item binding built from the view model's getView result and the
        // current items. Both are null when there is no view model.
        BindingRecyclerViewAdapters.setAdapter((RecyclerView) this.target, BindingCollectionAdapters.toItemBinding(tagItems), viewModelItems, null, null, null, null);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: invalidate replaces pending bits with 0x8, which every mask in
        // executeBindings already includes.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
