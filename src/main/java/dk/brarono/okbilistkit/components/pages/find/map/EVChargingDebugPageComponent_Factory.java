/*
 * Supplies EVChargingDebugPageComponent instances to Dagger from a single provider. create wraps
 * the provider in a factory, and get asks it for an EVChargingComponentProtocol and hands that to
 * newInstance. newInstance calls the constructor directly, so a caller that already holds a
 * protocol object can skip the provider.
 */
package dk.brarono.okbilistkit.components.pages.find.map;

import dagger.internal.Factory;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;

public final class EVChargingDebugPageComponent_Factory implements Factory<EVChargingDebugPageComponent> {
  private final Factory<EVChargingComponentProtocol> evChargingComponentProvider;

  private EVChargingDebugPageComponent_Factory(
      Factory<EVChargingComponentProtocol> evChargingComponentProvider) {
    this.evChargingComponentProvider = evChargingComponentProvider;
  }

  @Override
  public EVChargingDebugPageComponent get() {
    return newInstance(evChargingComponentProvider.get());
  }

  public static EVChargingDebugPageComponent_Factory create(
      Factory<EVChargingComponentProtocol> evChargingComponentProvider) {
    return new EVChargingDebugPageComponent_Factory(evChargingComponentProvider);
  }

  public static EVChargingDebugPageComponent newInstance(
      EVChargingComponentProtocol evChargingComponent) {
    return new EVChargingDebugPageComponent(evChargingComponent);
  }
}
