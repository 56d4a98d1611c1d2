/*
 * Binds the step view model held in tag to a single TextView, target, showing the view model's
 * shortened operator name. The observable holding the name is registered in slot 0. Its changes
 * therefore come back through onFieldChange, set a bit and lead to executeBindings, which rereads
 * the text.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import dk.ok.android.obrono.R;

public final class EVRoamingReceiptNameBinding extends ViewBindingBase {

  /**
   * Maps the estimation_text view id to binding index 2.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.estimation_text, 2);
  }
  /**
   * Starts at 0, so nothing is pending until a view model is set, the name changes or
   * invalidateAll runs. Bits: 0x1 name changed, 0x2 new view model, 0x4 full refresh.
   */
  public long dirtyFlags;

  public EVRoamingReceiptNameBinding(DataBindingComponent bindingComponent, View root, View androidVersion21OrNewer, boolean androidVersion19OrNewer) {
    super(bindingComponent, root, androidVersion21OrNewer, androidVersion19OrNewer);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String stepViewModelShortenOperatorNameGet = null;
    androidx.databinding.ObservableField<java.lang.String> stepViewModelShortenOperatorName = null;
    shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel stepViewModel = (shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel) tag;

    if ((dirtyFlags & 0x7L) != 0) {



        if (stepViewModel != null) {
            // read stepViewModel.shortenOperatorName
            stepViewModelShortenOperatorName = stepViewModel.getShortenOperatorName();
        }
        // Moves the listener to the current observable, or drops it when the view model or its
        // field is null.
        updateRegistration(0, stepViewModelShortenOperatorName);


        // A null observable leaves the text null.
        if (stepViewModelShortenOperatorName != null) {
            // read stepViewModel.shortenOperatorName.get()
            stepViewModelShortenOperatorNameGet = stepViewModelShortenOperatorName.get();
        }
    }
    // Any of the three bits rewrites the text, since it is the only binding.
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) target, stepViewModelShortenOperatorNameGet);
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
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStepViewModelShortenOperatorName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStepViewModelShortenOperatorName(androidx.databinding.ObservableField<java.lang.String> StepViewModelShortenOperatorName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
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
      this.tag = (shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel) variable;
      synchronized(this) {
        dirtyFlags |= 0x2L;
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
