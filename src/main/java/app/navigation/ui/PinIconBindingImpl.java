/*
 * Shows the startIcon of a DrawablePair in one ImageView, with the same dirty-flag flow as
 * ArrowIconBindingImpl. setVariable stores the model and sets 0x1, invalidateAll sets the
 * full-refresh bit 0x2, and executeBindings rewrites the image whenever either bit is pending.
 */
package app.navigation.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import dk.brarono.smartdirectionskit.ui.views.DrawablePair;

public final class PinIconBindingImpl extends ImageModelBinding {
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): imageModel
      flag 1 (0x2L): null
    flag mapping end*/

  public final ImageView imageView;

  public PinIconBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private PinIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so onFieldChange never marks anything dirty.
    super(bindingComponent, root, 0);
    this.imageView = (ImageView) bindings[0];
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Called from the constructor, so the -1 initial value never reaches a pass; the first
        // pass sees 0x2 and sets the drawable, which is null if no model has been set yet.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Returning false for any id other than 5 tells the caller the variable was not handled
      // here.
      if (5 == variableId) {
          this.mImageModel = (DrawablePair) variable;
          synchronized(this) {
              // Setting the bit under the lock pairs with the locked read-and-clear in
              // executeBindings.
              mDirtyFlags |= 0x1L;
          }
          notifyPropertyChanged(5);
          super.requestRebind();
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Clearing here makes hasPendingBindings return false as soon as a pass starts.
        mDirtyFlags = 0;
    }
    DrawablePair imageModel = mImageModel;
    Drawable imageModelStartIcon = null;

    // Example: setVariable(5, pair) sets 0x1; the pass computes 0x1 & 0x3, which is nonzero, reads
    // pair.startIcon and hands it to setImageDrawable.
    if ((dirtyFlags & 0x3L) != 0) {

                if (imageModel != null) {
                    // read imageModel.startIcon
                    imageModelStartIcon = imageModel.startIcon;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.imageView, imageModelStartIcon);
    }
  }
}
