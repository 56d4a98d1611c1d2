/*
 * Binding for a video player layout that has no binding expressions. executeBindings only clears
 * dirtyFlags, observable changes are ignored, and setVariable reports success for every id without
 * storing anything. dirtyFlags starts at 0, so hasPendingBindings stays false until invalidateAll
 * sets it to 1 and requests a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import dk.ok.android.obrono.R;

public final  class VideoPlayerBinding extends ComponentBinding{
  // binding values
  public long dirtyFlags;
  // static values
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    viewIdMap.put(R.id.exoPlayerView, 1);
    viewIdMap.put(R.id.exoPlayerLoadingProgressBar, 2);
    viewIdMap.put(R.id.closeVideoButton, 3);
    viewIdMap.put(R.id.snackbar, 4);
  }

  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags == 0L)
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    return true;
  }

  public VideoPlayerBinding(DataBindingComponent bindingComponent, View root, View boundView)
  {
    // Passes the single bound view on to ComponentBinding.
    super(bindingComponent, root, boundView);
  }
}
