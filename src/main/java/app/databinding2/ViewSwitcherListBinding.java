/*
 * Binds a list view model to a view switcher that holds a list, an error view and a loading view.
 * The header state and the items list are observables in slots 0 and 1. A change to the items
 * rebinds only the adapter, and a change to the header state only tells the switcher which view
 * group to show. The error texts, icon and button click handler are read only when the model is
 * set or everything is invalidated, so they do not follow later changes inside the model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ErrorView;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import app.bindingadapters.ErrorViewKt;
import app.bindingadapters.SwitcherBindings;

import app.coroutines.ItemBindingSelector;
import app.coroutines.PaymentMethodPopover2;
import app.coroutines.ViewIdGroup;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class ViewSwitcherListBinding extends ErrorListBinding {
  
  
  public ClickHandler clickListener;
  
  /**
   * Bits: 0x1 header state changed, 0x2 items changed, 0x4 new view model, 0x8 full invalidation.
   */
  public long dirtyFlags;
  
  public final ViewSwitcher switcher;
  
  
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The loading view has no binding expression, so this map places it in slot 3, which becomes
    // loadingView.
    sViewsWithIds.put(R.id.view_loading, 3);
  }
  
  public ViewSwitcherListBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  
  private ViewSwitcherListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 2 is the error view, slot 1 the list and slot 0 the switcher.
    super(bindingComponent, root, (ErrorView) bindings[2], (RecyclerView) bindings[1], (View) bindings[3]);
    dirtyFlags = -1L;
    this.errorView.setTag(null);
    this.recyclerView.setTag(null);
    this.switcher = (ViewSwitcher) bindings[0];
    this.switcher.setTag(null);
    setRootTag(root);
    
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets only 0x8, which every mask below includes, so the first pass writes all views.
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
        setViewModel((PaymentMethodPopover2) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public final void setViewModel(PaymentMethodPopover2 viewModel) {
    this.mViewModel = viewModel;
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
    int viewModelTitleRes = 0;
    ItemBindingSelector viewModelItemBinder = null;
    ViewIdGroup viewModelHeaderStateGet = null;
    int viewModelErrorTextRes = 0;
    PaymentMethodPopover2 viewModel = this.mViewModel;
    ObservableArrayList viewModelItems = null;
    ObservableField viewModelHeaderState = null;
    ClickHandler clickListenerAndroidViewOnClickViewModel = null;
    int viewModelIconRes = 0;

    if ((dirtyFlags & 0xfL) != 0) {




        // Example: after an item is added only 0x2 is set, so 0xe matches and the item binder and
        // list are re-read and the adapter is reset, while 0xd and 0xc fail and the header and
        // error view are untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.itemBinder
                viewModelItemBinder = viewModel.getItemBinder();
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }
            updateRegistration(1, viewModelItems);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.headerState
                viewModelHeaderState = viewModel.getHeaderState();
            }
            updateRegistration(0, viewModelHeaderState);
            // The field is raw and its value is cast to ViewIdGroup, so a value of any other type
            // throws ClassCastException, while null is passed on to the switcher.
            if (viewModelHeaderState != null) {
                // read viewModel.headerState.get()
                viewModelHeaderStateGet = (ViewIdGroup) viewModelHeaderState.get();
            }
        }
        // 0xc covers only a new model or a full invalidation; with a null model all three resource
        // ids stay 0 and the button listener stays null.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // read viewModel.titleRes
            viewModelTitleRes = viewModel.getTitleRes();
            // read viewModel.errorTextRes
            viewModelErrorTextRes = viewModel.getErrorTextRes();
            // the click handler is created once and pointed at the current view model
            clickListenerAndroidViewOnClickViewModel = (clickListener == null) ? (clickListener = new ClickHandler(12)) : clickListener;
            clickListenerAndroidViewOnClickViewModel.setTarget(viewModel);
            // read viewModel.iconRes
            viewModelIconRes = viewModel.getIconRes();
        }
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {
        ErrorViewKt.setButtonTextRes(this.errorView, viewModelErrorTextRes);
        ErrorViewKt.setImageRes(this.errorView, viewModelIconRes);
        ErrorViewKt.setTitleRes(this.errorView, viewModelTitleRes);
        ErrorViewKt.setOnButtonClickListener(this.errorView, clickListenerAndroidViewOnClickViewModel);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // setStateListAnimator exists from API 21, so older devices skip it; both animators are
        // removed only on a full invalidation.
        if (getBuildSdkInt() >= 21) {

            this.recyclerView.setStateListAnimator(null);
        }
        this.recyclerView.setItemAnimator(null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The item binder is converted to an ItemBinding on each pass, and the remaining adapter
        // arguments are null, which leaves them to the library.
        BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemBinder), viewModelItems, null, null, null, null);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        SwitcherBindings.setViewIdGroup(this.switcher, viewModelHeaderStateGet);
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match updateRegistration, 0 for the header state and 1 for the items; a true
    // result asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelHeaderState((ObservableField<? extends Object>) object, fieldId);
      case 1 :
        return onChangeViewModelItems((ObservableArrayList<? extends Object>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHeaderState(ObservableField<? extends Object> viewModelHeaderState, int fieldId) {
    // Only fieldId 0, the whole-value notification, marks the header state dirty.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItems(ObservableArrayList<? extends Object> viewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
}
