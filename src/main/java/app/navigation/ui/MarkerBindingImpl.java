/*
 * Binds the marker bubble layout by mapping its views into three slots, but writes no view
 * properties: executeBindings only clears mDirtyFlags, and no observable is registered. The dirty
 * flags let hasPendingBindings report a pending pass between invalidateAll and the next
 * executeBindings.
 */
package app.navigation.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ComponentBinding;

import dk.ok.android.obrono.R;

public final class MarkerBindingImpl extends ComponentBinding {
  /**
   * Maps the two view ids to binding slots 1 and 2; slot 0 holds the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // dirty flag
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.txt_marker, 1);
    sViewsWithIds.put(R.id.image_arrow, 2);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns true for every id without storing the value.
    return variableSet;
  }

  public MarkerBindingImpl(DataBindingComponent bindingComponent, View root, View view) {
    super(bindingComponent, root, view);
  }

  /**
   * Binds an inflated marker_bubble: its three slots are the root LinearLayout, the marker text
   * and the arrow image. Setting -1 turns on every dirty bit, so the first pass writes all fields.
   */
  public MarkerBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Only slot 0 of the mapped array, the root, is passed on as the view given to
    // ComponentBinding.
    this(bindingComponent, root, (View) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)[0]);
    // invalidateAll, called below, replaces this value with 0x1 before any pass runs.
    mDirtyFlags = -1L;
    ((View) boundView).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
