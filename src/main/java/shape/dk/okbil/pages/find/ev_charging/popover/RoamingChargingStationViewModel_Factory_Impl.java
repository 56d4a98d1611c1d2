/*
 * Adapts RoamingChargingStationViewModel_Factory to RoamingChargingStationViewModel.Factory:
 * create(roamingInput) returns the delegate's get(roamingInput). Each call therefore yields a new
 * view model whose dependencies are fetched again from the holders.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dagger.internal.c_2;
import dagger.internal.e_2;

import torsaria.flowcomponents.ev2.EVChargingFlowInput;

import javax.inject.Provider;

public final class RoamingChargingStationViewModel_Factory_Impl implements RoamingChargingStationViewModel.Factory {
  private final RoamingChargingStationViewModel_Factory delegateFactory;

  public RoamingChargingStationViewModel_Factory_Impl(
      RoamingChargingStationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RoamingChargingStationViewModel create(
      EVChargingFlowInput roamingInput) {
    return delegateFactory.get(roamingInput);
  }

  /**
   * Both static methods pass a new adapter over the given delegate to the c_2 constructor. They
   * differ only in their declared return type, e_2 or javax.inject.Provider.
   */
  public static e_2 createFactoryProvider(
      RoamingChargingStationViewModel_Factory delegateFactory) {
    return new c_2(new RoamingChargingStationViewModel_Factory_Impl(delegateFactory));
  }

  public static Provider create(
      RoamingChargingStationViewModel_Factory delegateFactory) {
    return new c_2(new RoamingChargingStationViewModel_Factory_Impl(delegateFactory));
  }
}
