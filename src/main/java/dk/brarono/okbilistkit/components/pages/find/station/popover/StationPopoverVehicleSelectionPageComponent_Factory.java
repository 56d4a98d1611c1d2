/*
 * Builds StationPopoverVehicleSelectionPageComponent from two stored sources, a FetchSource and
 * the vehicles component, plus setup data that the caller must pass at get() time. Because its
 * get() takes an argument, it does not implement the e_2 interface itself.
 * StationPopoverVehicleSelectionPageComponent_Factory_Impl wraps it to serve the component's
 * Factory type.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

import app.dravorix.FetchSource;

public final class StationPopoverVehicleSelectionPageComponent_Factory {
  /**
   * Holds a FetchSource source, whatever the subscriptions name suggests; its value becomes the
   * second constructor argument, after the setup data.
   */
  private final e_2<FetchSource> velteTecSubscriptionsComponentProvider;

  private final e_2<VehiclesComponentInterface> vehiclesComponentProvider;

  private StationPopoverVehicleSelectionPageComponent_Factory(
      e_2<FetchSource> velteTecSubscriptionsComponentProvider,
      e_2<VehiclesComponentInterface> vehiclesComponentProvider) {
    this.velteTecSubscriptionsComponentProvider = velteTecSubscriptionsComponentProvider;
    this.vehiclesComponentProvider = vehiclesComponentProvider;
  }

  public StationPopoverVehicleSelectionPageComponent get(VehicleSelectionSetupData setupData) {
    // Setup data comes first, then the two resolved values; nothing is cached, so each call makes
    // a new page.
    return newInstance(setupData, velteTecSubscriptionsComponentProvider.get(), vehiclesComponentProvider.get());
  }

  public static StationPopoverVehicleSelectionPageComponent_Factory create(
      e_2<FetchSource> velteTecSubscriptionsComponentProvider,
      e_2<VehiclesComponentInterface> vehiclesComponentProvider) {
    return new StationPopoverVehicleSelectionPageComponent_Factory(velteTecSubscriptionsComponentProvider, vehiclesComponentProvider);
  }

  public static StationPopoverVehicleSelectionPageComponent newInstance(
      VehicleSelectionSetupData setupData, FetchSource velteTecSubscriptionsComponent,
      VehiclesComponentInterface vehiclesComponent) {
    return new StationPopoverVehicleSelectionPageComponent(setupData, velteTecSubscriptionsComponent, vehiclesComponent);
  }
}
