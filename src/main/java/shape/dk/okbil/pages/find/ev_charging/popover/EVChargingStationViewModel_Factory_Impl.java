/*
 * Adapts EVChargingStationViewModel_Factory to the EVChargingStationViewModel.Factory interface by
 * forwarding create(evInput) to the delegate's get(evInput). Each such call fetches the seven
 * dependencies again.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dagger.internal.c_2;
import dagger.internal.e_2;

import torsaria.flowcomponents.ev2.EVChargingFlowInput;

import javax.inject.Provider;

public final class EVChargingStationViewModel_Factory_Impl implements EVChargingStationViewModel.Factory {
  private final EVChargingStationViewModel_Factory delegateFactory;

  public EVChargingStationViewModel_Factory_Impl(EVChargingStationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EVChargingStationViewModel create(EVChargingFlowInput evInput) {
    return delegateFactory.get(evInput);
  }

  /**
   * createFactoryProvider and create both pass a new adapter over the given delegate to the c_2
   * constructor and differ only in their declared return type, e_2 or javax.inject.Provider. Each
   * call therefore makes a separate adapter.
   */
  public static e_2 createFactoryProvider(
      EVChargingStationViewModel_Factory delegateFactory) {
    return new c_2(new EVChargingStationViewModel_Factory_Impl(delegateFactory));
  }

  public static Provider create(
      EVChargingStationViewModel_Factory delegateFactory) {
    return new c_2(new EVChargingStationViewModel_Factory_Impl(delegateFactory));
  }
}
