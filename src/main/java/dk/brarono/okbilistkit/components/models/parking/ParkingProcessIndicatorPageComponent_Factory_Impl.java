/*
 * Adapts ParkingProcessIndicatorPageComponent_Factory to the
 * ParkingProcessIndicatorPageComponent.Factory interface, so callers pass a session id to create
 * and receive a newly built page component.
 */
package dk.brarono.okbilistkit.components.models.parking;

import dagger.internal.Provider;
import dagger.internal.c_2;

public final class ParkingProcessIndicatorPageComponent_Factory_Impl implements ParkingProcessIndicatorPageComponent.Factory {
  private final ParkingProcessIndicatorPageComponent_Factory delegateFactory;

  public ParkingProcessIndicatorPageComponent_Factory_Impl(ParkingProcessIndicatorPageComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ParkingProcessIndicatorPageComponent create(String parkingSessionId) {
    // Delegates directly to the delegate factory's get, which supplies the three injected
    // collaborators around the given id.
    return delegateFactory.get(parkingSessionId);
  }

  /**
   * Both static methods build the same adapter and wrap it in c_2. They differ only in whether the
   * result is typed as dagger.internal.Provider or javax.inject.Provider.
   */
  public static Provider createFactoryProvider(ParkingProcessIndicatorPageComponent_Factory delegateFactory) {
    return new c_2(new ParkingProcessIndicatorPageComponent_Factory_Impl(delegateFactory));
  }

  public static javax.inject.Provider create(ParkingProcessIndicatorPageComponent_Factory delegateFactory) {
    return new c_2(new ParkingProcessIndicatorPageComponent_Factory_Impl(delegateFactory));
  }
}
