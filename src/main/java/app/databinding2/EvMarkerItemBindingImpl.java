/*
 * Binding for an EV marker item layout that updates no views: it accepts an EVMarkerItem under
 * variable id 5 without using it, and a rebind only clears the dirty flags.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public final class EvMarkerItemBindingImpl extends BaseDataBinding2 {
  public long dirtyFlags;

  @Override // androidx.databinding.ViewDataBinding
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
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
      // Bit 2 marks a full invalidation; executeBindings resets the flags to 0, after which
      // hasPendingBindings reports false.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  public EvMarkerItemBindingImpl(Object _bindingComponent, View root, int localFieldCount) {
    super(_bindingComponent, root, localFieldCount);
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean setVariable(int variableId, Object variable) {
    // Id 5 is claimed with true; any other id returns false, so the framework knows the variable
    // is not part of this layout.
    if (5 == variableId) {
      // Only the type is checked; this layout binds nothing from the item
      EVMarkerItem item = (EVMarkerItem) variable;
      return true;
    }
    return false;
  }
}
