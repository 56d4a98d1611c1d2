/*
 * Binds three TextViews inside a card to three observable strings of a step view model held in
 * boundView: charge start time, limited energy consumption and charger end time. Each observable
 * is registered in its own slot (0, 1, 2), so a change to one sets only its bit through
 * onFieldChange. executeBindings then rereads and rewrites only that text. Setting the view model
 * or calling invalidateAll sets a bit that every text's mask contains, so all three texts are
 * refreshed.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class EVRoamingReceiptStepBinding extends ComponentBinding {
  /**
   * Bits: 0x1 start time, 0x2 energy, 0x4 end time, 0x8 new view model, 0x10 full refresh.
   */
  public long dirtyFlags = -1L;

  public final TextView chargeStartTimeView;

  public final TextView limitedEnergyView;

  public final TextView chargerEndTimeView;

  public EVRoamingReceiptStepBinding(View root, DataBindingComponent bindingComponent) {
    // Three local field slots, matching the three observables registered in executeBindings.
    super(bindingComponent, root, 3);
    // Slot 0 is the card root; slots 1 to 3 are the start, energy and end texts.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
    ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
    this.chargeStartTimeView = (TextView) bindings[1];
    this.chargeStartTimeView.setTag(null);
    this.limitedEnergyView = (TextView) bindings[2];
    this.limitedEnergyView.setTag(null);
    this.chargerEndTimeView = (TextView) bindings[3];
    this.chargerEndTimeView.setTag(null);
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
    java.lang.String stepViewModelChargeStartTimeTextGet = null;
    java.lang.String stepViewModelLimitedEnergyConsumptionGet = null;
    androidx.databinding.ObservableField<java.lang.String> stepViewModelChargeStartTimeText = null;
    shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel stepViewModel = (shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel) boundView;
    androidx.databinding.ObservableField<java.lang.String> stepViewModelChargerEndTimeText = null;
    java.lang.String stepViewModelChargerEndTimeTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> stepViewModelLimitedEnergyConsumption = null;

    // 0x1f is every bit, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {



        // 0x19 is the start-time bit plus the view model and full-refresh bits; the same pattern
        // gives 0x1a for energy and 0x1c for end time.
        if ((dirtyFlags & 0x19L) != 0) {

                if (stepViewModel != null) {
                    // read stepViewModel.chargeStartTimeText
                    stepViewModelChargeStartTimeText = stepViewModel.getChargeStartTimeText();
                }
                // Registering in slot 0 ties changes of this observable to onFieldChange case 0; a
                // null observable leaves the slot without a listener.
                updateRegistration(0, stepViewModelChargeStartTimeText);


                if (stepViewModelChargeStartTimeText != null) {
                    // read stepViewModel.chargeStartTimeText.get()
                    stepViewModelChargeStartTimeTextGet = stepViewModelChargeStartTimeText.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (stepViewModel != null) {
                    // read stepViewModel.limitedEnergyConsumption
                    stepViewModelLimitedEnergyConsumption = stepViewModel.getLimitedEnergyConsumption();
                }
                updateRegistration(1, stepViewModelLimitedEnergyConsumption);


                if (stepViewModelLimitedEnergyConsumption != null) {
                    // read stepViewModel.limitedEnergyConsumption.get()
                    stepViewModelLimitedEnergyConsumptionGet = stepViewModelLimitedEnergyConsumption.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (stepViewModel != null) {
                    // read stepViewModel.chargerEndTimeText
                    stepViewModelChargerEndTimeText = stepViewModel.getChargerEndTimeText();
                }
                updateRegistration(2, stepViewModelChargerEndTimeText);


                if (stepViewModelChargerEndTimeText != null) {
                    // read stepViewModel.chargerEndTimeText.get()
                    stepViewModelChargerEndTimeTextGet = stepViewModelChargerEndTimeText.get();
                }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeStartTimeView, stepViewModelChargeStartTimeTextGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargerEndTimeView, stepViewModelChargerEndTimeTextGet);
    }
    // Example: only the energy field changed, so dirtyFlags is 0x2. 0x2 & 0x19 and 0x2 & 0x1c are
    // both 0, so only limitedEnergyView is rewritten.
    if ((dirtyFlags & 0x1aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limitedEnergyView, stepViewModelLimitedEnergyConsumptionGet);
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
        // Replaces all bits with 0x10, which is part of every mask.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The case numbers must match the slots used in updateRegistration: 0 start, 1 energy, 2
        // end.
        return onChangeStepViewModelChargeStartTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeStepViewModelLimitedEnergyConsumption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeStepViewModelChargerEndTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStepViewModelChargeStartTimeText(androidx.databinding.ObservableField<java.lang.String> StepViewModelChargeStartTimeText, int fieldId) {
    // Only field id 0 counts as a change; the two handlers below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStepViewModelLimitedEnergyConsumption(androidx.databinding.ObservableField<java.lang.String> StepViewModelLimitedEnergyConsumption, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStepViewModelChargerEndTimeText(androidx.databinding.ObservableField<java.lang.String> StepViewModelChargerEndTimeText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 5 is the step view model; other ids return false.
    if (5 == variableId) {
      this.boundView = (shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel) variable;
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
