/*
 * Binds a ParkingAreaNoSelectedItemViewModel to a single card and makes the card clickable.
 * setVariable stores the model in boundView and sets dirty bit 1. executeBindings then installs a
 * reused ClickHandler aimed at that model, or null when there is none. Bit 2 marks a full
 * invalidation, and the card is updated only when bit 1 or 2 is set.
 */
package app.databinding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNoSelectedItemViewModel;

public final class ParkingAreaNoSelectedItemBindingImpl extends ComponentBinding {
  public ClickHandler boundViewCloseOnClickKotlinJvmFunctionsFunction1;
  public long dirtyFlags;
  public final CardView card;

  public ParkingAreaNoSelectedItemBindingImpl(View root, DataBindingComponent bindingComponent) {
    // One binding slot: the root card at index 0, with no id-mapped views.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private ParkingAreaNoSelectedItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // No observable fields are registered, so the local field count is 0.
    super(bindingComponent, root, 0);
    this.dirtyFlags = -1L;
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    setRootTag(root);
    // Overwrites the -1 flags with bit 2 and schedules the first bind.
    invalidateAll();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void executeBindings() {
    long dirtyFlags;
    ClickHandler clickHandler;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ParkingAreaNoSelectedItemViewModel boundView = (ParkingAreaNoSelectedItemViewModel) this.boundView;
    // With no model the listener is null, which removes any earlier click listener from the card.
    if ((dirtyFlags & 3) != 0 && boundView != null) {
      // The handler is created once with id 6 and reused; only its target changes to the current
      // model.
      clickHandler = this.boundViewCloseOnClickKotlinJvmFunctionsFunction1;
      if (clickHandler == null) {
        clickHandler = new ClickHandler(6);
        this.boundViewCloseOnClickKotlinJvmFunctionsFunction1 = clickHandler;
      }
      clickHandler.setTarget(boundView);
    } else {
      clickHandler = null;
    }
    if ((dirtyFlags & 3) != 0) {
      this.card.setOnClickListener(clickHandler);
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
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean setVariable(int variableId, Object variable) {
    if (5 == variableId) {
      // The cast rejects any other type for id 5; null is allowed and clears the click listener on
      // the next bind.
      this.boundView = (ParkingAreaNoSelectedItemViewModel) variable;
      synchronized (this) {
        this.dirtyFlags |= 1;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
      return true;
    }
    return false;
  }
}
