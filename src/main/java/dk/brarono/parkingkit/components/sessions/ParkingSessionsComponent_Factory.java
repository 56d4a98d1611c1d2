/*
 * Builds ParkingSessionsComponent instances for Dagger from five dependencies: a request
 * component, a cache component, an activity-ledger subscriber, a service-time component and a
 * device-id provider. create() stores the five factories, and get() resolves each of them and
 * passes the values to newInstance(), which invokes the constructor. No other state is kept, so
 * each get() produces a separate sessions component whose dependencies are whatever the factories
 * return at that moment.
 */
package dk.brarono.parkingkit.components.sessions;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.parking.ParkingSessionsComponentDeviceIdProviderProtocol;
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;

public final class ParkingSessionsComponent_Factory implements Factory<ParkingSessionsComponent> {
  private final Factory<ParkingSessionsRequestComponentProtocol> requestComponentProvider;

  private final Factory<ParkingSessionsCacheComponentProtocol> cacheComponentProvider;

  /**
   * Supplies the ParkingActivityLedgerSubscriberInterface, which the component receives as
   * transactionActivityLedgerComponent.
   */
  private final Factory<ParkingActivityLedgerSubscriberInterface> transactionActivityLedgerComponentProvider;

  /**
   * Supplies the OKServiceTimeComponentProtocol, passed on as parkingServiceTimeComponent; the
   * area price factory receives the same type under the name parkingServerTimeComponent.
   */
  private final Factory<OKServiceTimeComponentProtocol> parkingServiceTimeComponentProvider;

  /**
   * Supplies the device-id provider, the fifth and last constructor argument.
   */
  private final Factory<ParkingSessionsComponentDeviceIdProviderProtocol> parkingSessionsComponentDeviceIdProvider;

  private ParkingSessionsComponent_Factory(
      Factory<ParkingSessionsRequestComponentProtocol> requestComponentProvider,
      Factory<ParkingSessionsCacheComponentProtocol> cacheComponentProvider,
      Factory<ParkingActivityLedgerSubscriberInterface> transactionActivityLedgerComponentProvider,
      Factory<OKServiceTimeComponentProtocol> parkingServiceTimeComponentProvider,
      Factory<ParkingSessionsComponentDeviceIdProviderProtocol> parkingSessionsComponentDeviceIdProvider) {
    this.requestComponentProvider = requestComponentProvider;
    this.cacheComponentProvider = cacheComponentProvider;
    this.transactionActivityLedgerComponentProvider = transactionActivityLedgerComponentProvider;
    this.parkingServiceTimeComponentProvider = parkingServiceTimeComponentProvider;
    this.parkingSessionsComponentDeviceIdProvider = parkingSessionsComponentDeviceIdProvider;
  }

  @Override
  public ParkingSessionsComponent get() {
    // The five factories are called in declaration order on every invocation; all five parameter
    // types differ, so a swapped argument would not compile.
    return newInstance(requestComponentProvider.get(), cacheComponentProvider.get(), transactionActivityLedgerComponentProvider.get(), parkingServiceTimeComponentProvider.get(), parkingSessionsComponentDeviceIdProvider.get());
  }

  public static ParkingSessionsComponent_Factory create(
      Factory<ParkingSessionsRequestComponentProtocol> requestComponentProvider,
      Factory<ParkingSessionsCacheComponentProtocol> cacheComponentProvider,
      Factory<ParkingActivityLedgerSubscriberInterface> transactionActivityLedgerComponentProvider,
      Factory<OKServiceTimeComponentProtocol> parkingServiceTimeComponentProvider,
      Factory<ParkingSessionsComponentDeviceIdProviderProtocol> parkingSessionsComponentDeviceIdProvider) {
    return new ParkingSessionsComponent_Factory(requestComponentProvider, cacheComponentProvider, transactionActivityLedgerComponentProvider, parkingServiceTimeComponentProvider, parkingSessionsComponentDeviceIdProvider);
  }

  /**
   * Takes the already-resolved dependencies in the same five-argument order that get() uses.
   */
  public static ParkingSessionsComponent newInstance(
      ParkingSessionsRequestComponentProtocol requestComponent,
      ParkingSessionsCacheComponentProtocol cacheComponent,
      ParkingActivityLedgerSubscriberInterface transactionActivityLedgerComponent,
      OKServiceTimeComponentProtocol parkingServiceTimeComponent,
      ParkingSessionsComponentDeviceIdProviderProtocol parkingSessionsComponentDeviceIdProvider) {
    return new ParkingSessionsComponent(requestComponent, cacheComponent, transactionActivityLedgerComponent, parkingServiceTimeComponent, parkingSessionsComponentDeviceIdProvider);
  }
}
