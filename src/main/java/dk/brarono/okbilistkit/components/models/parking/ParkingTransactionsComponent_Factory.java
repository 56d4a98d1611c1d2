/*
 * Builds a new ParkingTransactionsComponent on each get, from a ParkingSessionsComponentProtocol
 * read from the provider that create stores.
 */
package dk.brarono.okbilistkit.components.models.parking;

import dagger.internal.Provider;

import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol;

public final class ParkingTransactionsComponent_Factory implements Provider {

  private final Provider parkingSessionsComponentProvider;

  private ParkingTransactionsComponent_Factory(Provider parkingSessionsComponentProvider) {
    this.parkingSessionsComponentProvider = parkingSessionsComponentProvider;
  }

  public static ParkingTransactionsComponent_Factory create(Provider parkingSessionsComponentProvider) {
    return new ParkingTransactionsComponent_Factory(parkingSessionsComponentProvider);
  }

  public static ParkingTransactionsComponent newInstance(
      ParkingSessionsComponentProtocol parkingSessionsComponent) {
    return new ParkingTransactionsComponent(parkingSessionsComponent);
  }

  @Override
  public ParkingTransactionsComponent get() {
    // The provider is consulted on every call, and a result that is not a
    // ParkingSessionsComponentProtocol makes the cast throw ClassCastException.
    return newInstance((ParkingSessionsComponentProtocol) parkingSessionsComponentProvider.get());
  }
}
