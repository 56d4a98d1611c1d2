package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.veltetec.VelteTecCardItem;

/**
 * Base for bindings that take a VelteTecCardItem view model. Subclasses decide how setting it
 * triggers a rebind.
 */
public abstract class ViewModelBinding extends ViewDataBinding {

  public VelteTecCardItem viewModel;

  public abstract void setViewModel(VelteTecCardItem viewModel);

  public ViewModelBinding(final Object o, final View root, final int localFieldCount) {
    super(o, root, localFieldCount);
  }
}
