/*
 * Abstract data-binding base for the address search include; it keeps its two views as final
 * fields, and a concrete subclass stores the view model through setViewModel.
 */
package app.navigation.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel;

/**
 * Binding for the address search include: a container and an icon, driven by a
 * JalvoRioMapViewModel.
 */
public abstract class AddressSearchBinding extends ViewDataBinding {
  public JalvoRioMapViewModel mViewModel;

  public final FrameLayout container;

  public final ImageView icon;

  public AddressSearchBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout container, ImageView icon) {
    // The 2 passed to ViewDataBinding is the number of observable slots a subclass may register
    // listeners on, not a count of the views.
    super((Object) _bindingComponent, _root, 2);
    this.container = container;
    this.icon = icon;
  }

  public abstract void setViewModel(JalvoRioMapViewModel viewModel);
}
