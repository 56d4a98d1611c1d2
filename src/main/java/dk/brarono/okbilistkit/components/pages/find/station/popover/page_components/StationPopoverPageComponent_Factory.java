/*
 * Builds StationPopoverPageComponent instances from two held providers. Each get() call fetches a
 * fresh value from each provider, casts the results to the subscriptions and preferred-vehicle
 * interfaces, and passes them to the constructor in that order. The constructor is private, so
 * create() is the only way to make the factory. newInstance() skips the providers for callers that
 * already hold both dependencies.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.page_components;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface;

import veltetec.VelteTecSubscriptionsComponentInterface;

public final class StationPopoverPageComponent_Factory implements e_2 {
  private final e_2 velteTecSubscriptionsComponentProvider;

  private final e_2 preferredVehicleComponentProvider;

  private StationPopoverPageComponent_Factory(
      e_2 velteTecSubscriptionsComponentProvider,
      e_2 preferredVehicleComponentProvider) {
    this.velteTecSubscriptionsComponentProvider = velteTecSubscriptionsComponentProvider;
    this.preferredVehicleComponentProvider = preferredVehicleComponentProvider;
  }

  @Override
  public StationPopoverPageComponent get() {
    // A provider bound to the wrong type fails here with ClassCastException on the first get(),
    // not when create() is called.
    return new StationPopoverPageComponent(
        (VelteTecSubscriptionsComponentInterface) this.velteTecSubscriptionsComponentProvider.get(),
        (PreferredVehicleComponentInterface) this.preferredVehicleComponentProvider.get());
  }

  public static StationPopoverPageComponent_Factory create(
      e_2 velteTecSubscriptionsComponentProvider,
      e_2 preferredVehicleComponentProvider) {
    return new StationPopoverPageComponent_Factory(velteTecSubscriptionsComponentProvider, preferredVehicleComponentProvider);
  }

  public static StationPopoverPageComponent newInstance(
      VelteTecSubscriptionsComponentInterface velteTecSubscriptionsComponentInterface,
      PreferredVehicleComponentInterface preferredVehicleComponentInterface) {
    return new StationPopoverPageComponent(velteTecSubscriptionsComponentInterface, preferredVehicleComponentInterface);
  }
}
