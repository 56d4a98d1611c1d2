/*
 * Provides EVChargingReceiptRequestComponent instances from a single EVEndpointWrapper provider,
 * resolved anew on each get call and passed through newInstance to the constructor.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

public final class EVChargingReceiptRequestComponent_Factory implements e_2 {
  private final e_2 serviceProvider;

  /**
   * Kept private so the factory is obtained only through create, which stores the provider without
   * calling it.
   */
  private EVChargingReceiptRequestComponent_Factory(e_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static EVChargingReceiptRequestComponent_Factory create(
      e_2 serviceProvider) {
    return new EVChargingReceiptRequestComponent_Factory(serviceProvider);
  }

  public static EVChargingReceiptRequestComponent newInstance(EVEndpointWrapper service) {
    return new EVChargingReceiptRequestComponent(service);
  }

  @Override
  public EVChargingReceiptRequestComponent get() {
    return newInstance((EVEndpointWrapper) serviceProvider.get());
  }
}
