/*
 * Builds ParkingProgressStatusComponentCreator objects for Dagger's Factory interface from two
 * injected factories, one yielding a ParkingSessionsComponentProtocol and one an
 * OKServiceTimeComponentProtocol. The constructor is private, so callers obtain the factory
 * through create. They then call get, which asks both factories for a value and hands the two
 * values to newInstance, which calls the constructor.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions.status;

import dagger.internal.Factory;

import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol;

public final class ParkingProgressStatusComponentCreator_Factory implements Factory<ParkingProgressStatusComponentCreator> {
  private final Factory<ParkingSessionsComponentProtocol> parkingSessionsComponentProvider;

  private final Factory<OKServiceTimeComponentProtocol> parkingServiceTimeComponentProvider;

  private ParkingProgressStatusComponentCreator_Factory(
      Factory<ParkingSessionsComponentProtocol> parkingSessionsComponentProvider,
      Factory<OKServiceTimeComponentProtocol> parkingServiceTimeComponentProvider) {
    this.parkingSessionsComponentProvider = parkingSessionsComponentProvider;
    this.parkingServiceTimeComponentProvider = parkingServiceTimeComponentProvider;
  }

  /**
   * Nothing is cached here: every get call runs both provider get calls and the constructor anew.
   * Whether two results share their dependencies is therefore decided by what the injected
   * factories return.
   */
  @Override
  public ParkingProgressStatusComponentCreator get() {
    return newInstance(parkingSessionsComponentProvider.get(), parkingServiceTimeComponentProvider.get());
  }

  public static ParkingProgressStatusComponentCreator_Factory create(
      Factory<ParkingSessionsComponentProtocol> parkingSessionsComponentProvider,
      Factory<OKServiceTimeComponentProtocol> parkingServiceTimeComponentProvider) {
    return new ParkingProgressStatusComponentCreator_Factory(parkingSessionsComponentProvider, parkingServiceTimeComponentProvider);
  }

  public static ParkingProgressStatusComponentCreator newInstance(
      ParkingSessionsComponentProtocol parkingSessionsComponent,
      OKServiceTimeComponentProtocol parkingServiceTimeComponent) {
    return new ParkingProgressStatusComponentCreator(parkingSessionsComponent, parkingServiceTimeComponent);
  }
}
