/*
 * Binds a pull-to-refresh list, a SwipeRefreshLayout that wraps a RecyclerView, to an
 * EVChargingDebugSessionsViewModel. Bits in dirtyFlags mark what changed (0x1 isLoading, 0x2 items
 * list, 0x4 view model replaced, 0x8 full invalidation), and executeBindings updates only the
 * parts whose mask matches. The spinner follows viewModel.isLoading() and the view model itself
 * acts as the refresh listener. The RecyclerView adapter is rebuilt from the view model's item
 * binding and its DiffObservableList.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugSessionsViewModel;

public final  class RefreshListBinding extends RefreshListBindingBase
{

  public long dirtyFlags = -1;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;


  public RefreshListBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent)
  {
    // There are two tagged views: slot 0 is the SwipeRefreshLayout and slot 1 is the RecyclerView
    // passed to the superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, (RecyclerView) bindings[1]);
    this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
    this.swipeRefresh.setTag(null);
    ((RecyclerView) this.recyclerView).setTag(null);

    setRootTag(root);
    invalidateAll();
  }


  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean variableSet = true;
    // The view model here uses variable id 6; any other id is rejected with false.
    if (6 == variableId)
    {
      this.mViewModel = (EVChargingDebugSessionsViewModel) variable;
      synchronized (this)
      {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(6);
      super.requestRebind();
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
      case 0:
      {
        return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
      }
      case 1:
      {
        // Slot 1 is the items list; a change to it arrives with fieldId 0 and sets 0x2.
        return onChangeViewModelItems((DiffObservableList) object, fieldId);
      }
    }
    return false;
  }


  private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelItems(DiffObservableList ViewModelItems, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    EVChargingDebugSessionsViewModel viewModel = (EVChargingDebugSessionsViewModel) this.mViewModel;
    boolean viewModelIsLoadingGet = false;
    ObservableBoolean viewModelIsLoading = null;
    OnItemBindClass<Object> viewModelView = null;
    DiffObservableList viewModelItems;

    // Example: when loading finishes, only isLoading changes, so only 0x1 is set. 0x1 & 0xd is
    // nonzero, but 0x1 & 0xe and 0x1 & 0xc are 0, so only setRefreshing(false) runs.
    if ((dirtyFlags & 0xfL) != 0)
    {
      if ((dirtyFlags & 0xeL) != 0)
      {
        if (viewModel != null)
        {
          viewModelView = viewModel.getView();
          viewModelItems = viewModel.getItems();
        }
        else
        {
          viewModelView = null;
          viewModelItems = null;
        }
        // Moves slot 1 onto the current list, so changes to a list that has been replaced no
        // longer start rebinds.
        updateRegistration(1, viewModelItems);
      }
      else
      {
        viewModelView = null;
        viewModelItems = null;
      }


      if ((dirtyFlags & 0xdL) != 0)
      {
        if (viewModel != null)
        {
          viewModelIsLoading = viewModel.isLoading();
        }
        updateRegistration(0, viewModelIsLoading);
        if (viewModelIsLoading != null)
        {
          // Remains false when the view model or its isLoading is null, which hides the refresh
          // spinner.
          viewModelIsLoadingGet = viewModelIsLoading.get();
        }
      }
    }
    else
    {
      viewModelItems = null;
    }
    if ((dirtyFlags & 0xdL) != 0)
    {
      this.swipeRefresh.setRefreshing(viewModelIsLoadingGet);
    }
    if ((dirtyFlags & 0xcL) != 0)
    {
      // The view model itself is passed as the OnRefreshListener, so a pull gesture calls into it;
      // a null view model removes the listener.
      this.swipeRefresh.setOnRefreshListener(viewModel);
    }
    // Runs only on a full invalidation, and only when the build SDK is 21 or later.
    if ((dirtyFlags & 0x8L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21)
    {
      ((RecyclerView) this.recyclerView).setNestedScrollingEnabled(true);
    }
    if ((dirtyFlags & 0xeL) != 0)
    {
      // The OnItemBindClass is converted to an item binding; the null arguments leave the
      // adapter's other options to the library.
      BindingRecyclerViewAdapters.setAdapter((RecyclerView) this.recyclerView, BindingCollectionAdapters.toItemBinding(viewModelView), viewModelItems, null, null, null, null);
    }
  }
}
