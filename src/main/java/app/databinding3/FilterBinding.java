/*
 * Binds a three-view layout that has no variables or observables, so its only work is keeping one
 * dirty bit. Construction clears the root LinearLayout's binding tag, tags the root and calls
 * invalidateAll, which sets the bit to 0x1 and requests a rebind. executeBindings then just clears
 * it, and hasPendingBindings reports true until that happens.
 */
package app.databinding3;

import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import app.databinding2.BaseDataBinding;

import dk.ok.android.obrono.R;

public final class FilterBinding extends BaseDataBinding {

  public static final SparseIntArray idMap;

  static {
    idMap = new SparseIntArray();

    idMap.put(R.id.filterIcon, 1);
    idMap.put(R.id.filterTitle, 2);
  }

  public long dirtyFlags;

  public FilterBinding(final Object bindingComponent, final View view, final int localFieldCount) {
    super(bindingComponent, view, localFieldCount);
  }

  /**
   * Binds an inflated view_station_information_filter_widget: the LinearLayout root at 0, and the
   * icon and title, found by their ids, at 1 and 2.
   */
  public FilterBinding(final View root, final DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idMap));
  }

  private FilterBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    this(bindingComponent, root, 0);
    // The -1 marker is replaced at once by invalidateAll, which sets the flags to exactly 0x1.
    dirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a pass only marks the binding clean.
      dirtyFlags = 0L;
    }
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observables are registered (zero local fields), so no change ever marks this binding
    // dirty.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    // Any variable id is reported as set although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }
}
