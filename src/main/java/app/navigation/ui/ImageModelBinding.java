/*
 * Abstract base holding the DrawablePair that ArrowIconBindingImpl and PinIconBindingImpl set in
 * setVariable and read in executeBindings.
 */
package app.navigation.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.brarono.smartdirectionskit.ui.views.DrawablePair;

public abstract class ImageModelBinding extends ViewDataBinding {
  public DrawablePair mImageModel;

  public ImageModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
