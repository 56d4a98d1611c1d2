/*
 * Creates ParkingMapPageComponent objects for Dagger from two providers, one for parking areas and
 * one for the location-message trigger. create stores both providers in a factory whose
 * constructor is private. get reads the providers in constructor-argument order and forwards the
 * values to newInstance, which alone calls the component constructor.
 */
package dk.brarono.okbilistkit.components.pages.find.parking;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.location_messages.trigger.LocationMessagesTriggerComponentInterface;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

public final class ParkingMapPageComponent_Factory implements Factory<ParkingMapPageComponent> {
  private final Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider;

  private final Factory<LocationMessagesTriggerComponentInterface> locationMessagesTriggerComponentProvider;

  private ParkingMapPageComponent_Factory(
      Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      Factory<LocationMessagesTriggerComponentInterface> locationMessagesTriggerComponentProvider) {
    this.parkingAreasComponentProvider = parkingAreasComponentProvider;
    this.locationMessagesTriggerComponentProvider = locationMessagesTriggerComponentProvider;
  }

  @Override
  public ParkingMapPageComponent get() {
    // Both providers are queried on every call, so whether components share their dependencies
    // depends on the bindings behind these providers and not on this factory.
    return newInstance(
        parkingAreasComponentProvider.get(),
        locationMessagesTriggerComponentProvider.get());
  }

  public static ParkingMapPageComponent_Factory create(
      Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      Factory<LocationMessagesTriggerComponentInterface> locationMessagesTriggerComponentProvider) {
    return new ParkingMapPageComponent_Factory(parkingAreasComponentProvider, locationMessagesTriggerComponentProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the component without a
   * factory.
   */
  public static ParkingMapPageComponent newInstance(
      ParkingAreasComponentProtocol parkingAreasComponent,
      LocationMessagesTriggerComponentInterface locationMessagesTriggerComponent) {
    return new ParkingMapPageComponent(parkingAreasComponent, locationMessagesTriggerComponent);
  }
}
