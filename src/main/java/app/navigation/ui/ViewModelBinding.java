/*
 * Abstract base holding a PickerViewModel for bindings such as ContainerBindingImpl, whose
 * setViewModel stores it and marks the binding dirty.
 */
package app.navigation.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.brarono.smartdirectionskit.ui.views.PickerViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
  public PickerViewModel mViewModel;

  public abstract void setViewModel(PickerViewModel viewModel);

  public ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
