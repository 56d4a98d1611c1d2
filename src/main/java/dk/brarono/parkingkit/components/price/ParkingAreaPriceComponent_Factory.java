/*
 * Builds ParkingAreaPriceComponent instances for Dagger from a price request component and a
 * service-time component. create() keeps both dependency factories, get() resolves them in
 * constructor order, and newInstance() runs the constructor, so every get() call gives a new
 * component.
 */
package dk.brarono.parkingkit.components.price;

import dagger.internal.Factory;

import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;

public final class ParkingAreaPriceComponent_Factory implements Factory<ParkingAreaPriceComponent> {
  private final Factory<ParkingAreaPriceRequestComponentProtocol> requestComponentProvider;

  /**
   * Supplies the OKServiceTimeComponentProtocol, which reaches the component as its
   * parkingServerTimeComponent argument.
   */
  private final Factory<OKServiceTimeComponentProtocol> parkingServerTimeComponentProvider;

  private ParkingAreaPriceComponent_Factory(
      Factory<ParkingAreaPriceRequestComponentProtocol> requestComponentProvider,
      Factory<OKServiceTimeComponentProtocol> parkingServerTimeComponentProvider) {
    this.requestComponentProvider = requestComponentProvider;
    this.parkingServerTimeComponentProvider = parkingServerTimeComponentProvider;
  }

  @Override
  public ParkingAreaPriceComponent get() {
    // Both factories are called on every invocation, request component first, so nothing is cached
    // between calls.
    return newInstance(requestComponentProvider.get(), parkingServerTimeComponentProvider.get());
  }

  public static ParkingAreaPriceComponent_Factory create(
      Factory<ParkingAreaPriceRequestComponentProtocol> requestComponentProvider,
      Factory<OKServiceTimeComponentProtocol> parkingServerTimeComponentProvider) {
    return new ParkingAreaPriceComponent_Factory(requestComponentProvider, parkingServerTimeComponentProvider);
  }

  /**
   * Argument order must match the constructor: the request component first, then the service-time
   * component.
   */
  public static ParkingAreaPriceComponent newInstance(
      ParkingAreaPriceRequestComponentProtocol requestComponent,
      OKServiceTimeComponentProtocol parkingServerTimeComponent) {
    return new ParkingAreaPriceComponent(requestComponent, parkingServerTimeComponent);
  }
}
