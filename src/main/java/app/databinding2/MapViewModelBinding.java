/*
 * Abstract binding for a map layout whose only variable is a MapViewModel, assigned through the
 * abstract setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.MapViewModel;

public abstract class MapViewModelBinding extends ViewDataBinding {
  public MapViewModel viewModel;

  public abstract void setViewModel(MapViewModel viewModelmapviewModel);

  public MapViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
