/*
 * Abstract binding for the parking popover, whose variable is a
 * ParkingProductInitialProductProviderViewModel; ParkingPopoverBindingImpl implements setViewModel
 * to store it and request a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductInitialProductProviderViewModel;

public abstract class ParkingPopoverBinding extends ViewDataBinding {
  public ParkingProductInitialProductProviderViewModel viewModel;

  public abstract void setViewModel(ParkingProductInitialProductProviderViewModel viewModel);

  public ParkingPopoverBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
