/*
 * Builds a new ParkingAreasInvalidationComponent on each get, from a ParkingAreasComponentProtocol
 * read from the injected provider that create stores.
 */
package dk.brarono.okbilistkit.components.models.parking;

import dagger.internal.Provider;

import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

public final class ParkingAreasInvalidationComponent_Factory implements Provider {

  private final Provider parkingAreasComponentProvider;

  private ParkingAreasInvalidationComponent_Factory(Provider parkingAreasComponentProvider) {
    this.parkingAreasComponentProvider = parkingAreasComponentProvider;
  }

  public static ParkingAreasInvalidationComponent_Factory create(Provider parkingAreasComponentProvider) {
    return new ParkingAreasInvalidationComponent_Factory(parkingAreasComponentProvider);
  }

  public static ParkingAreasInvalidationComponent newInstance(
      ParkingAreasComponentProtocol parkingAreasComponent) {
    return new ParkingAreasInvalidationComponent(parkingAreasComponent);
  }

  @Override
  public ParkingAreasInvalidationComponent get() {
    // The provider is queried again on every call, and its result is cast to
    // ParkingAreasComponentProtocol, which throws ClassCastException for any other type.
    return newInstance((ParkingAreasComponentProtocol) parkingAreasComponentProvider.get());
  }
}
