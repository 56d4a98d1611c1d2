/*
 * Binds a parking area selection screen. A title and description take their text and shared
 * visibility from observable fields of the view model, and a RecyclerView is filled from the view
 * model's observable list with its item binding. Each observable is registered in its own slot, so
 * onFieldChange sets one bit per field, and executeBindings redoes only the views whose masks
 * contain the set bits. Setting a view model or calling invalidateAll sets bits that every mask
 * contains. The full-refresh bit alone also turns off the RecyclerView's animators.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ParkingAreaSelectionBinding extends ParkingAreaBindingBase {
  /**
   * Bits: 0x1 description, 0x2 showDescription, 0x4 title, 0x8 items, 0x10 new view model, 0x20
   * full refresh.
   */
  public long dirtyFlags = -1L;

  public final TextView titleView;

  public final TextView descriptionView;

  public ParkingAreaSelectionBinding(View root, DataBindingComponent bindingComponent) {
    // Maps four views: 0 is the scroll view root, 1 the title, 2 the description, 3 the
    // RecyclerView handed to the base.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  // The bound views have to be mapped before the super constructor runs
  private ParkingAreaSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[3]);
    this.recyclerView.setTag(null);
    ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.descriptionView = (TextView) bindings[2];
    this.descriptionView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.databinding.ObservableArrayList items = null;
    java.lang.String viewModelDescriptionLabelGet = null;
    boolean viewModelShowDescriptionGet = false;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
    java.lang.String viewModelTitleLabelGet = null;
    androidx.databinding.ObservableBoolean viewModelShowDescription = null;
    me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemView = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelDescriptionLabel = null;
    shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionViewModel viewModel = this.viewModel;

    // 0x3f is every bit. Each inner mask adds 0x10 and 0x20 to one field bit, for example 0x31 for
    // the description and 0x38 for the list.
    if ((dirtyFlags & 0x3fL) != 0) {



        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.descriptionLabel
                    viewModelDescriptionLabel = viewModel.getDescriptionLabel();
                }
                updateRegistration(0, viewModelDescriptionLabel);


                if (viewModelDescriptionLabel != null) {
                    // read viewModel.descriptionLabel.get()
                    viewModelDescriptionLabelGet = viewModelDescriptionLabel.get();
                }
        }
        // The item binding and the list are read together under the items bit, since the adapter
        // needs both.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemView
                    viewModelItemView = viewModel.getItemView();
                    // read viewModel.items
                    items = viewModel.getItems();
                }
                // The list is watched in slot 3. The item binding is a plain value, so a new one
                // is picked up only on a view model change or a full refresh.
                updateRegistration(3, items);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showDescription
                    viewModelShowDescription = viewModel.getShowDescription();
                }
                updateRegistration(1, viewModelShowDescription);


                if (viewModelShowDescription != null) {
                    // read viewModel.showDescription.get()
                    viewModelShowDescriptionGet = viewModelShowDescription.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                }
                updateRegistration(2, viewModelTitleLabel);


                if (viewModelTitleLabel != null) {
                    // read viewModel.titleLabel.get()
                    viewModelTitleLabelGet = viewModelTitleLabel.get();
                }
        }
    }
    // Only the full-refresh bit reaches this block, not a view model change, so the animators are
    // cleared when invalidateAll runs, including the call from the constructor.
    if ((dirtyFlags & 0x20L) != 0) {

        // The state list animator call is limited to API 21 and above.
        if (getBuildSdkInt() >= 21) {

            this.recyclerView.setStateListAnimator(null);
        }
        this.recyclerView.setItemAnimator(null);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemView), items, null, null, null, null);
    }
    // Example: only showDescription changed, so dirtyFlags is 0x2. 0x2 matches 0x32 but not 0x31,
    // 0x34 or 0x38, so only visibility is updated and the texts and adapter are left alone.
    if ((dirtyFlags & 0x32L) != 0) {

        // One flag drives both views, so the title and description show or hide together.
        app.bindingadapters.ViewExtensionsKt.setVisible(this.titleView, viewModelShowDescriptionGet);
        app.bindingadapters.ViewExtensionsKt.setVisible(this.descriptionView, viewModelShowDescriptionGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleLabelGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, viewModelDescriptionLabelGet);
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
        // Replaces all bits with 0x20, which lies in every mask and also triggers the animator
        // setup.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The cases must match the slots passed to updateRegistration: 0 description, 1
    // showDescription, 2 title, 3 items.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDescriptionLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelShowDescription((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelTitleLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelItems((androidx.databinding.ObservableArrayList) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDescriptionLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionLabel, int fieldId) {
    // Only field id 0 counts as a change; the other handlers follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowDescription(androidx.databinding.ObservableBoolean ViewModelShowDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitleLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 5 is the view model; other ids return false.
    if (5 == variableId) {
      setViewModel((shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionViewModel viewModel) {
    // The stored view model is read in executeBindings. Marking 0x10, which every field mask
    // contains, makes every field and the adapter be rebuilt.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

}
