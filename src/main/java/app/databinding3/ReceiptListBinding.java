/*
 * Binds a layout holding a ViewSwitcher, a RecyclerView, an error view and a loading view from a
 * VehicleSelectionCardItem. Bits 0x1 and 0x2 come from the selected-ids field and the list (local
 * fields 0 and 1), 0x4 from setViewModel and 0x8 from invalidateAll. executeBindings re-reads a
 * value when its own bit, 0x4 or 0x8 is set. The error view gets fixed resources and a retry
 * handler only while a model is present.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.ErrorViewKt;
import app.bindingadapters.SwitcherBindings;
import app.coroutines.ItemBindingSelector;
import app.addvehicle.VehicleListViewIds;
import app.addvehicle.VehicleSelectionCardItem;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ErrorView;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class ReceiptListBinding extends AbstractListBinding {

  public static final SparseIntArray idMap;

  static {
    idMap = new SparseIntArray();

    // Found by id, not by binding tag; slot 3 becomes the base class's third view.
    idMap.put(R.id.view_loading, 3);
  }

  /**
   * Created on the first pass that has a model, then reused; its value is repointed at the current
   * model.
   */
  public ClickHandler3 handler;
  public long dirtyFlags = -1L;
  public final ViewSwitcher switcher;

  public ReceiptListBinding(final View view, final DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4,
        null, idMap));
  }

  private ReceiptListBinding(final View view, final DataBindingComponent bindingComponent,
      final Object[] bindings) {
    // Slots: 0 switcher, 1 recycler view, 2 error view, 3 loading view.
    super(bindingComponent, view, (ErrorView) bindings[2], (RecyclerView) bindings[1],
        (View) bindings[3]);
    this.errorView.setTag(null);
    this.recyclerView.setTag(null);
    this.switcher = (ViewSwitcher) bindings[0];
    this.switcher.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final VehicleSelectionCardItem selectionCardItem = this.viewModel;

    // Starts at 0 and is assigned only when a model is present, so the null branches need not
    // reset it.
    int errorButton = 0;
    ItemBindingSelector requestQueue;
    VehicleListViewIds selectedViewIds;
    ClickHandler3 errorRetry;
    ObservableArrayList vehicleList;
    int errorText;
    int errorImage;

    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xeL) != 0) {
        if (selectionCardItem != null) {
          // The item binding selector is read but not registered, so a new selector shows up only
          // when some bit in 0xe reruns this block.
          requestQueue = selectionCardItem.itemBinding;
          vehicleList = selectionCardItem.vehicleList;
        } else {
          requestQueue = null;
          vehicleList = null;
        }
        // Registered under field id 1; list changes come back as bit 0x2 and rerun the adapter
        // setup below.
        updateRegistration(1, vehicleList);
      } else {
        requestQueue = null;
        vehicleList = null;
      }
      if ((dirtyFlags & 0xdL) != 0) {
        ObservableField selectedVehicle;
        if (selectionCardItem != null) {
          selectedVehicle = selectionCardItem.selectedVehicle;
        } else {
          selectedVehicle = null;
        }
        // Field id 0; a new value sets 0x1 and reruns setViewIds.
        updateRegistration(0, selectedVehicle);
        if (selectedVehicle != null) {
          selectedViewIds = (VehicleListViewIds) selectedVehicle.get();
        } else {
          selectedViewIds = null;
        }
      } else {
        selectedViewIds = null;
      }
      // Example: after setViewModel the flags are 0x4, so this block fills the three error
      // resource ids and the retry handler; with a null model they stay 0 or null.
      if ((dirtyFlags & 0xcL) != 0 && selectionCardItem != null) {
        errorRetry = this.handler;
        if (errorRetry == null) {
          errorRetry = new ClickHandler3(1);
          this.handler = errorRetry;
        }
        errorRetry.value = selectionCardItem;
        errorText = dk.brarono.okbilistkit.R.string.error_receipt_list_title;
        errorButton = dk.brarono.okbilistkit.R.string.error_try_again_text;
        errorImage = dk.brarono.okbilistkit.R.drawable.icon_recepipt_empty;
      } else {
        errorImage = 0;
        errorRetry = null;
        errorText = 0;
      }
    } else {
      errorImage = 0;
      errorText = 0;
      selectedViewIds = null;
      errorRetry = null;
      requestQueue = null;
      vehicleList = null;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Called with zeros and a null listener when there is no model.
      ErrorViewKt.setButtonTextRes(this.errorView, errorButton);
      ErrorViewKt.setImageRes(this.errorView, errorImage);
      ErrorViewKt.setTitleRes(this.errorView, errorText);
      ErrorViewKt.setOnButtonClickListener(this.errorView, errorRetry);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // setStateListAnimator exists from API 21 on, hence the version check.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.recyclerView.setStateListAnimator(null);
      }
      // Runs only on invalidateAll, so item animations are turned off once per full invalidation.
      this.recyclerView.setItemAnimator(null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The adapter binding is rebuilt whenever the list, the model or a full invalidation marks
      // it.
      BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(requestQueue), vehicleList, null, null, null, null);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // A null model or an unset field passes null ids.
      SwitcherBindings.setViewIds(this.switcher, selectedViewIds);
    }
  }

  @Override
  public final void setViewModel(final VehicleSelectionCardItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x4 reruns every model-driven block: list, selected ids and error view.
      dirtyFlags |= 0x4L;
    }
    // 5 matches the id setVariable accepts.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment drops other bits; 0x8 still selects every block in executeBindings.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Ids 0 and 1 match the updateRegistration calls; other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelectedVehicle((ObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelVehicleList((ObservableArrayList) object, fieldId);
    }
    return false;
  }

  // field id 0 means the whole observable changed
  private boolean onChangeViewModelSelectedVehicle(final ObservableField selectedVehicle, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelVehicleList(final ObservableArrayList vehicleList, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      // A model of another type throws ClassCastException.
      setViewModel((VehicleSelectionCardItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
