/*
 * Adapts the vehicle selection factory to StationPopoverVehicleSelectionPageComponent.Factory,
 * whose create(setupData) forwards to the delegate's get(setupData). The two static methods each
 * pass a new adapter to the c_2 constructor and return the result, one typed as
 * javax.inject.Provider and one as e_2.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

public final class StationPopoverVehicleSelectionPageComponent_Factory_Impl implements StationPopoverVehicleSelectionPageComponent.Factory {
  private final StationPopoverVehicleSelectionPageComponent_Factory delegateFactory;

  public StationPopoverVehicleSelectionPageComponent_Factory_Impl(
      StationPopoverVehicleSelectionPageComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StationPopoverVehicleSelectionPageComponent create(VehicleSelectionSetupData setupData) {
    return delegateFactory.get(setupData);
  }

  public static Provider<StationPopoverVehicleSelectionPageComponent.Factory> create(
      StationPopoverVehicleSelectionPageComponent_Factory delegateFactory) {
    // Same result as createFactoryProvider but returned as a javax.inject.Provider, so the c_2
    // instance must fit both return types.
    return new c_2<>(new StationPopoverVehicleSelectionPageComponent_Factory_Impl(delegateFactory));
  }

  public static e_2<StationPopoverVehicleSelectionPageComponent.Factory> createFactoryProvider(
      StationPopoverVehicleSelectionPageComponent_Factory delegateFactory) {
    return new c_2<>(new StationPopoverVehicleSelectionPageComponent_Factory_Impl(delegateFactory));
  }
}
