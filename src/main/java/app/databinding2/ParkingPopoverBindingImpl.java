/*
 * Binds a ParkingProductInitialProductProviderViewModel to a popover with two cards, each carrying
 * a button label and a description. setViewModel, or setVariable with id 5, stores the model and
 * sets dirty bit 16. Each of the model's four ObservableField labels is registered in its own
 * local slot from 0 to 3, so a change to one sets only bit 1, 2, 4 or 8 through onFieldChange.
 * executeBindings snapshots and clears the flags, then refreshes only those views whose own bit,
 * bit 16 or the full-invalidate bit 32 is set.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductInitialProductProviderViewModel;

public final class ParkingPopoverBindingImpl extends ParkingPopoverBinding {
  /**
   * Bits 1, 2, 4 and 8 mark a change in one of the four observable labels, bit 16 a new view model
   * and bit 32 a full invalidation.
   */
  public long dirtyFlags;
  /**
   * Both listeners are created on the first bind that has a model and are reused afterwards; only
   * their viewModel field is retargeted.
   */
  public ParkingPopoverClickListener laterClickListener;
  public final TextView laterButton;
  public final CardView laterCard;
  public ParkingPopoverClickListener nowClickListener;
  public final TextView nowButton;
  public final CardView nowCard;
  public final TextView nowDescription;
  public final TextView startLaterDescription;

  public ParkingPopoverBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Seven slots: the root LinearLayout at 0 and six tagged views at 1 to 6; no views are found
    // by id.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
  }

  private ParkingPopoverBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Four local field slots, one for each ObservableField label registered in executeBindings.
    super(bindingComponent, root, 4);
    this.dirtyFlags = -1L;
    this.startLaterDescription = (TextView) bindings[1];
    this.startLaterDescription.setTag(null);
    this.nowCard = (CardView) bindings[2];
    this.nowCard.setTag(null);
    this.laterButton = (TextView) bindings[3];
    this.laterButton.setTag(null);
    this.nowDescription = (TextView) bindings[4];
    this.nowDescription.setTag(null);
    this.laterCard = (CardView) bindings[5];
    this.laterCard.setTag(null);
    this.nowButton = (TextView) bindings[6];
    this.nowButton.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setViewModel(ParkingProductInitialProductProviderViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 16 makes every label and both listeners refresh on the next bind.
      this.dirtyFlags |= 16;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void executeBindings() {
    long dirtyFlags;
    ParkingPopoverClickListener nowListener;
    ParkingPopoverClickListener laterListener;
    String viewModelStartLaterButtonLabelGet = null;
    String viewModelStartNowDescriptionLabelGet;
    String viewModelStartNowButtonLabelGet;
    String viewModelStartLaterDescriptionLabelGet;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ParkingProductInitialProductProviderViewModel viewModel = this.viewModel;
    // 63 covers all six bits, so this branch runs whenever anything is pending.
    if ((63 & dirtyFlags) != 0) {
      // 48 is bit 16 or 32: the listeners are rebuilt only for a new model or a full invalidation,
      // and they are null when the model is null.
      if ((48 & dirtyFlags) != 0 && viewModel != null) {
        nowListener = this.nowClickListener;
        if (nowListener == null) {
          nowListener = new ParkingPopoverClickListener(1);
          this.nowClickListener = nowListener;
        }
        nowListener.viewModel = viewModel;
        laterListener = this.laterClickListener;
        if (laterListener == null) {
          laterListener = new ParkingPopoverClickListener(0);
          this.laterClickListener = laterListener;
        }
        laterListener.viewModel = viewModel;
      } else {
        laterListener = null;
        nowListener = null;
      }
      // 49 is bit 1, 16 or 32. For example, if only the now-button label fired, the flags are 1,
      // so only this block and the matching setText run.
      if ((49 & dirtyFlags) != 0) {
        ObservableField<String> viewModelStartNowButtonLabel = viewModel != null ? viewModel.getStartNowButtonLabel() : null;
        // Registers a change listener on the field in slot 0, replacing the one held for an
        // earlier field; a null field leaves the slot unregistered.
        updateRegistration(0, viewModelStartNowButtonLabel);
        if (viewModelStartNowButtonLabel != null) {
          viewModelStartNowButtonLabelGet = viewModelStartNowButtonLabel.get();
        } else {
          viewModelStartNowButtonLabelGet = null;
        }
      } else {
        viewModelStartNowButtonLabelGet = null;
      }
      if ((50 & dirtyFlags) != 0) {
        ObservableField<String> viewModelStartLaterDescriptionLabel = viewModel != null ? viewModel.getStartLaterDescriptionLabel() : null;
        updateRegistration(1, viewModelStartLaterDescriptionLabel);
        if (viewModelStartLaterDescriptionLabel != null) {
          viewModelStartLaterDescriptionLabelGet = viewModelStartLaterDescriptionLabel.get();
        } else {
          viewModelStartLaterDescriptionLabelGet = null;
        }
      } else {
        viewModelStartLaterDescriptionLabelGet = null;
      }
      if ((52 & dirtyFlags) != 0) {
        ObservableField<String> viewModelStartNowDescriptionLabel = viewModel != null ? viewModel.getStartNowDescriptionLabel() : null;
        updateRegistration(2, viewModelStartNowDescriptionLabel);
        if (viewModelStartNowDescriptionLabel != null) {
          viewModelStartNowDescriptionLabelGet = viewModelStartNowDescriptionLabel.get();
        } else {
          viewModelStartNowDescriptionLabelGet = null;
        }
      } else {
        viewModelStartNowDescriptionLabelGet = null;
      }
      if ((56 & dirtyFlags) != 0) {
        ObservableField<String> viewModelStartLaterButtonLabel = viewModel != null ? viewModel.getStartLaterButtonLabel() : null;
        updateRegistration(3, viewModelStartLaterButtonLabel);
        if (viewModelStartLaterButtonLabel != null) {
          // If the field is null, the label keeps the null it was initialised with.
          viewModelStartLaterButtonLabelGet = viewModelStartLaterButtonLabel.get();
        }
      }
    } else {
      viewModelStartLaterButtonLabelGet = null;
      laterListener = null;
      viewModelStartNowButtonLabelGet = null;
      nowListener = null;
      viewModelStartLaterDescriptionLabelGet = null;
      viewModelStartNowDescriptionLabelGet = null;
    }
    // Each view is written only when its own bit, bit 16 or bit 32 is set, matching the masks used
    // to read the values.
    if ((50 & dirtyFlags) != 0) {
      TextViewBindingAdapter.setText(this.startLaterDescription, viewModelStartLaterDescriptionLabelGet);
    }
    if ((48 & dirtyFlags) != 0) {
      this.nowCard.setOnClickListener(nowListener);
      this.laterCard.setOnClickListener(laterListener);
    }
    if ((dirtyFlags & 56) != 0) {
      TextViewBindingAdapter.setText(this.laterButton, viewModelStartLaterButtonLabelGet);
    }
    if ((dirtyFlags & 52) != 0) {
      TextViewBindingAdapter.setText(this.nowDescription, viewModelStartNowDescriptionLabelGet);
    }
    if ((dirtyFlags & 49) != 0) {
      TextViewBindingAdapter.setText(this.nowButton, viewModelStartNowButtonLabelGet);
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void invalidateAll() {
    // Bit 32 alone satisfies every mask in executeBindings, which forces a full refresh.
    synchronized (this) {
      this.dirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean setVariable(int variableId, Object variable) {
    if (5 == variableId) {
      setViewModel((ParkingProductInitialProductProviderViewModel) variable);
      return true;
    }
    return false;
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot number matches the one passed to updateRegistration for that label.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelStartNowButtonLabel((ObservableField) object, fieldId);
      case 1:
        return onChangeViewModelStartLaterDescriptionLabel((ObservableField) object, fieldId);
      case 2:
        return onChangeViewModelStartNowDescriptionLabel((ObservableField) object, fieldId);
      case 3:
        return onChangeViewModelStartLaterButtonLabel((ObservableField) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeViewModelStartNowButtonLabel(ObservableField<String> field, int fieldId) {
    // ObservableField reports its changes with field id 0; any other id is ignored and returns
    // false, so no rebind is requested.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    return true;
  }

  private boolean onChangeViewModelStartLaterDescriptionLabel(ObservableField<String> field, int fieldId) {
    // Sets bit 2, which mask 50 checks before re-reading the start-later description.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    return true;
  }

  private boolean onChangeViewModelStartNowDescriptionLabel(ObservableField<String> field, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 4;
    }
    return true;
  }

  private boolean onChangeViewModelStartLaterButtonLabel(ObservableField<String> field, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 8;
    }
    return true;
  }
}
