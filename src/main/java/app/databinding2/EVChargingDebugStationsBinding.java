/*
 * Binds a debug list screen: the swipe layout's spinner and refresh listener follow the view model
 * held in tag, and the RecyclerView in target gets an adapter built from the view model's list and
 * item binding. Observable changes reach onFieldChange, a new view model arrives through
 * setVariable, and invalidateAll asks for a full refresh. Each of these sets a bit in dirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits and redoes only the
 * updates whose masks they hit.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class EVChargingDebugStationsBinding extends ViewBindingBase {
  /**
   * Bits: 0x1 isLoading, 0x2 items, 0x4 new view model, 0x8 full refresh; every mask in
   * executeBindings contains 0x8.
   */
  public long dirtyFlags = -1L;

  public final SwipeRefreshLayout swipeRefresh;

  public EVChargingDebugStationsBinding(View root, DataBindingComponent bindingComponent) {
    // Maps two views: 0 is the swipe layout, 1 is the RecyclerView handed to the base as target.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  // The bound views have to be mapped before the super constructor runs
  private EVChargingDebugStationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[1]);
    this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
    this.swipeRefresh.setTag(null);
    this.target.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps any bits set during this pass for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean isLoading = null;
    boolean isLoadingGetValue = false;
    me.tatarka.bindingcollectionadapter2.collections.DiffObservableList items = null;
    shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugStationsViewModel viewModel = (shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugStationsViewModel) tag;
    me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> view = null;

    // Example: only isLoading changed, so dirtyFlags is 0x1. 0x1 & 0xe is 0, so the list is
    // skipped; 0x1 & 0xd is not, so the spinner is reread and set. The 0xc and 0x8 branches stay
    // idle.
    if ((dirtyFlags & 0xfL) != 0) {
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.view
                view = viewModel.getView();
                // read viewModel.items
                items = viewModel.getItems();
            }
            // Watches the list in slot 1 so its changes reach onFieldChange case 1; a null list
            // leaves the slot without a listener.
            updateRegistration(1, items);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoading
                isLoading = viewModel.isLoading();
            }
            updateRegistration(0, isLoading);


            if (isLoading != null) {
                // read viewModel.isLoading.get()
                isLoadingGetValue = isLoading.get();
            }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.swipeRefresh.setRefreshing(isLoadingGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The view model serves as the refresh listener and is reattached only on a new view model
        // or a full refresh.
        this.swipeRefresh.setOnRefreshListener(viewModel);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Runs only on a full refresh, and only on API 21 and above.
        if (getBuildSdkInt() >= 21) {

            ((RecyclerView) this.target).setNestedScrollingEnabled(true);
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter((RecyclerView) this.target, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(view), items, null, null, null, null);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 counts as a change and marks the spinner dirty; the items handler follows the
   * same rule.
   */
  private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 6 is the view model; other ids return false.
    if (6 == variableId) {
      this.tag = (shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugStationsViewModel) variable;
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(6);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
