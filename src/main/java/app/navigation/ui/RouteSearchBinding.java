/*
 * Abstract binding for the route search screen; it exposes a toolbar and two nested bindings,
 * addressSearch and mapView, and holds a JalvoRioViewComponent that a subclass sets through
 * setViewModel.
 */
package app.navigation.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.address.binding.PageBinding;

import jalvorio.JalvoRioViewComponent;

public abstract class RouteSearchBinding extends ViewDataBinding {
  public JalvoRioViewComponent mViewModel;

  public final AddressSearchBinding addressSearch;

  public final PageBinding mapView;

  public final Toolbar toolbar;

  public RouteSearchBinding(DataBindingComponent _bindingComponent, View _root,
      AddressSearchBinding addressSearch, PageBinding mapView, Toolbar toolbar) {
    // Three local field slots for the observables and nested bindings a subclass tracks.
    super((Object) _bindingComponent, _root, 3);
    this.addressSearch = addressSearch;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(JalvoRioViewComponent viewModel);
}
