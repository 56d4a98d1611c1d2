/*
 * Builds LPRParkingPriceComponentImpl instances for Dagger, each wrapping a
 * CameraParkingAgreementRequestComponent taken from the single factory given to create(). get()
 * resolves that dependency and delegates to newInstance(), which calls the constructor.
 */
package dk.brarono.parkingkit.components.price;

import dagger.internal.Factory;

import dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent;

public final class LPRParkingPriceComponentImpl_Factory implements Factory<LPRParkingPriceComponentImpl> {
  private final Factory<CameraParkingAgreementRequestComponent> lprRequestComponentProvider;

  private LPRParkingPriceComponentImpl_Factory(
      Factory<CameraParkingAgreementRequestComponent> lprRequestComponentProvider) {
    this.lprRequestComponentProvider = lprRequestComponentProvider;
  }

  @Override
  public LPRParkingPriceComponentImpl get() {
    // The request component is resolved again on each call, so each price component receives
    // whatever the supplied factory returns at that moment.
    return newInstance(lprRequestComponentProvider.get());
  }

  public static LPRParkingPriceComponentImpl_Factory create(
      Factory<CameraParkingAgreementRequestComponent> lprRequestComponentProvider) {
    return new LPRParkingPriceComponentImpl_Factory(lprRequestComponentProvider);
  }

  public static LPRParkingPriceComponentImpl newInstance(
      CameraParkingAgreementRequestComponent lprRequestComponent) {
    return new LPRParkingPriceComponentImpl(lprRequestComponent);
  }
}
