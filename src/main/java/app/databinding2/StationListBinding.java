/*
 * Binds a station list screen to a StationListViewModel: a LinearLayout root with a ViewSwitcher,
 * a RecyclerView, a FrameLayout container and a clickable CardView. Bits in dirtyFlags mark
 * changes (0x1 viewState, 0x2 items, 0x4 view model replaced, 0x8 full invalidation).
 * executeBindings snapshots and clears those bits, reads only the fields whose mask matches and
 * pushes them to the views. The switcher shows the view model's current State, and the adapter is
 * rebuilt from its items and item view. The card's click handler is cached and pointed at the view
 * model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import app.bindingadapters.ViewExtensionsKt;
import app.bindingadapters.SwitcherBindings;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import shape.dk.okbil.pages.find.station.StationListViewModel;

public final  class StationListBinding extends StationListBindingBase
{
  /**
   * The empty-state view, its text view and the loading view have no binding tag, so they are
   * found by id and put into slots 5 to 7.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Created on the first bind that has a view model and reused after that, with only its target
   * changed.
   */
  public ClickHandler cardClickListener;
  public long dirtyFlags = -1;
  @NonNull
  public final CardView cardView;

  static {
      viewIdMap.put(R.id.list_stations_empty, 5);
      viewIdMap.put(R.id.textView, 6);
      viewIdMap.put(R.id.list_stations_loading, 7);
  }
  
  public StationListBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent)
  {
    // There are eight views in all; slots 0 to 4 are the root, switcher, recycler, frame container
    // and card, as the private constructor reads them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
  }

  private StationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, (RecyclerView) bindings[2], (FrameLayout) bindings[3], (ViewSwitcher) bindings[1]);
    ((RecyclerView) this.recyclerView).setTag(null);
    ((FrameLayout) this.frameContainer).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.cardView = (CardView) bindings[4];
    this.cardView.setTag(null);
    ((ViewSwitcher) this.switcher).setTag(null);

    setRootTag(root);
    // Schedules the first full bind (0x8), which also runs the one-time setup in executeBindings.
    invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }

    StationListViewModel viewModel = (StationListViewModel) this.mViewModel;
    // viewModel.itemView
    OnItemBind<Object> viewModelItemView;
    // viewModel.viewState.get()
    StationListViewModel.State viewModelViewState;
    ClickHandler viewModelClickListener;
    // viewModel.items
    ObservableArrayList viewModelItems;

    // Example: a new view model sets 0x4. Since 0x4 is in 0xe, 0xd and 0xc, the items, the state
    // and the listener are all re-read, but 0x4 & 0x8 is 0, so the one-time setup is skipped.
    if ((dirtyFlags & 0xfL) != 0)
    {
        if ((dirtyFlags & 0xeL) != 0)
        {
                if (viewModel != null)
                {
                    viewModelItemView = viewModel.getItemView();
                    viewModelItems = viewModel.getItems();
                }
                else
                {
                    viewModelItemView = null;
                    viewModelItems = null;
                }
                // Moves slot 1 onto the current list, so its changes set 0x2 through
                // onChangeViewModelItems; passing null drops the registration.
                updateRegistration(1, viewModelItems);
        }
        else
        {
            viewModelItemView = null;
            viewModelItems = null;
        }
        if ((dirtyFlags & 0xdL) != 0)
        {
                // viewModel.viewState
                ObservableField<StationListViewModel.State> viewModelViewState1;
                if (viewModel != null)
                {
                    viewModelViewState1 = viewModel.getViewState();
                }
                else
                {
                    viewModelViewState1 = null;
                }
                updateRegistration(0, viewModelViewState1);
                if (viewModelViewState1 != null)
                {
                    viewModelViewState = viewModelViewState1.get();
                }
                else
                {
                    viewModelViewState = null;
                }
        }
        else
        {
            viewModelViewState = null;
        }
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null)
        {
            viewModelClickListener = this.cardClickListener;
            if (viewModelClickListener == null)
            {
                viewModelClickListener = new ClickHandler(4);
                this.cardClickListener = viewModelClickListener;
            }
            viewModelClickListener.setTarget(viewModel);
        }
        else
        {
            // Without a view model the card's click listener becomes null and is cleared from the
            // card.
            viewModelClickListener = null;
        }
    }
    else
    {
        viewModelViewState = null;
        viewModelClickListener = null;
        viewModelItemView = null;
        viewModelItems = null;
    }
    // Runs only on a full invalidation: it removes the recycler's state-list animator (SDK 21 or
    // later) and its item animator, and applies consumeTouchEvents to the frame container.
    if ((dirtyFlags & 0x8L) != 0)
    {
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ((RecyclerView) this.recyclerView).setStateListAnimator(null);
        }
        ((RecyclerView) this.recyclerView).setItemAnimator(null);
        ViewExtensionsKt.consumeTouchEvents((FrameLayout) this.frameContainer);
    }
    if ((dirtyFlags & 0xeL) != 0)
    {
        // Also reruns when the items list changes, passing the same list again; the list and item
        // view are null when there is no view model.
        BindingRecyclerViewAdapters.setAdapter((RecyclerView) this.recyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemView), viewModelItems, null, null, null, null);
    }
    if ((dirtyFlags & 0xcL) != 0)
    {
        this.cardView.setOnClickListener(viewModelClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0)
    {
        // A null state, from a missing view model or an unset field, is passed on to setViewState
        // unchanged.
        SwitcherBindings.setViewState((ViewSwitcher) this.switcher, viewModelViewState);
    }
  }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                this.mViewModel = (StationListViewModel) variable;
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(5);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
            synchronized(this) {
                    // 0x8 lies in every mask and is the only bit that starts the one-time setup.
                    dirtyFlags = 0x8L;
            }
            requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
            synchronized(this) {
                        if (dirtyFlags != 0) {
                            return true;
                        }
            }
            return false;
    }
        @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot 0 is the viewState field and slot 1 is the items list, as registered in
            // executeBindings.
            switch (localFieldId) {
                    case 0 :
                            return onChangeViewModelViewState((ObservableField) object, fieldId);
                    case 1 :
                            return onChangeViewModelItems((ObservableArrayList) object, fieldId);
            }
            return false;
        }
    private boolean onChangeViewModelViewState(ObservableField ViewModelViewState, int fieldId) {

                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                    return false;
    }
    private boolean onChangeViewModelItems(ObservableArrayList ViewModelItems, int fieldId) {

                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                    return false;
    }

}
