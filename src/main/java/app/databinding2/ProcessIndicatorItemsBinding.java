/*
 * Binds a container view model to two RecyclerViews, one for general items and one for parking
 * items, each with its own observable list and item layout binding. Each list is registered in its
 * own slot, so a list change rebinds only its own RecyclerView. A new view model or an
 * invalidation rebinds both, and only a full invalidation clears the item animators.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel;

public final class ProcessIndicatorItemsBinding extends ProcessIndicatorContainerBinding {
  
  
  /**
   * Bits: 0x1 parking list changed, 0x2 items list changed, 0x4 new view model, 0x8 full
   * invalidation.
   */
  public long dirtyFlags;
  
  public final RecyclerView itemsList;
  
  public final RecyclerView parkingItemsList;
  
  
  public ProcessIndicatorItemsBinding(View root, DataBindingComponent bindingComponent) {
    // Two local fields match slot 0 for the parking list and slot 1 for the items list.
    super(bindingComponent, root, 2);
    dirtyFlags = -1L;
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.itemsList = (RecyclerView) bindings[1];
    this.itemsList.setTag(null);
    this.parkingItemsList = (RecyclerView) bindings[2];
    this.parkingItemsList.setTag(null);
    setRootTag(root);
    
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      case 5 :
        setViewModel((ProcessIndicatorContainerViewModel) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public final void setViewModel(ProcessIndicatorContainerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProcessIndicatorContainerViewModel viewModel = this.viewModel;
    ObservableArrayList itemsListviewModelItems = null;
    ItemBinding viewModelParkingItemsViewItemBinding = null;
    ObservableArrayList viewModelParkingItemsListviewModelParkingItems = null;
    ItemBinding viewModelItemsViewItemBinding = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xe is the items bit plus the model and invalidation bits. Example: after an add to the
        // items list only 0x2 is set, so this branch rebuilds the item binding and list while the
        // 0xd branch is skipped.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.getItemView()
                viewModelItemsViewItemBinding = BindingCollectionAdapters.toItemBinding(viewModel.getItemView());
                // read viewModel.getItems()
                itemsListviewModelItems = viewModel.getItems();
            }
            // Registering slot 1 again follows the current list; with a null model the list is
            // null and the listener is dropped.
            updateRegistration(1, itemsListviewModelItems);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getParkingItems()
                viewModelParkingItemsListviewModelParkingItems = viewModel.getParkingItems();
                // read viewModel.getParkingItemView()
                viewModelParkingItemsViewItemBinding = BindingCollectionAdapters.toItemBinding(viewModel.getParkingItemView());
            }
            updateRegistration(0, viewModelParkingItemsListviewModelParkingItems);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {
        // Only the full-invalidation bit removes the item animators, so this runs on the first
        // pass and after invalidateAll, not on list changes.
        this.itemsList.setItemAnimator(null);
        this.parkingItemsList.setItemAnimator(null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The adapter, item ids, view holder factory and diff config are all passed as null, which
        // leaves their choice to the library.
        BindingRecyclerViewAdapters.setAdapter(this.itemsList, viewModelItemsViewItemBinding, itemsListviewModelItems, null, null, null, null);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        BindingRecyclerViewAdapters.setAdapter(this.parkingItemsList, viewModelParkingItemsViewItemBinding, viewModelParkingItemsListviewModelParkingItems, null, null, null, null);
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots map to the lists as registered, 0 for parking items and 1 for items; a true result
    // asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelParkingItemsList((ObservableArrayList<? extends Object>) object, fieldId);
      case 1 :
        return onChangeViewModelItemsList((ObservableArrayList<? extends Object>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelParkingItemsList(ObservableArrayList<? extends Object> viewModelParkingItemsList, int fieldId) {
    // List change callbacks arrive as fieldId 0, the only id that marks the list dirty.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItemsList(ObservableArrayList<? extends Object> viewModelItemsList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
}
