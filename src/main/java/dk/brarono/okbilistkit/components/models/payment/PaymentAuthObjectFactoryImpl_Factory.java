/*
 * Supplies PaymentAuthObjectFactoryImpl instances, built from a CoopMembershipComponentInterface
 * and a DeviceProviderComponentInterface that two injected factories provide. create wraps the two
 * factories in a new factory object. get fetches one value from each, coop membership first, and
 * passes them through newInstance to the constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface;
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;

public final class PaymentAuthObjectFactoryImpl_Factory implements Factory<PaymentAuthObjectFactoryImpl> {
  private final Factory<CoopMembershipComponentInterface> coopMembershipComponentProvider;

  private final Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider;

  private PaymentAuthObjectFactoryImpl_Factory(
      Factory<CoopMembershipComponentInterface> coopMembershipComponentProvider,
      Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider) {
    this.coopMembershipComponentProvider = coopMembershipComponentProvider;
    this.deviceProviderComponentProvider = deviceProviderComponentProvider;
  }

  /**
   * Every call yields a fresh PaymentAuthObjectFactoryImpl. A null returned by either factory is
   * passed on unchanged, as nothing here tests the values.
   */
  @Override
  public PaymentAuthObjectFactoryImpl get() {
    return newInstance(coopMembershipComponentProvider.get(), deviceProviderComponentProvider.get());
  }

  public static PaymentAuthObjectFactoryImpl_Factory create(
      Factory<CoopMembershipComponentInterface> coopMembershipComponentProvider,
      Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider) {
    return new PaymentAuthObjectFactoryImpl_Factory(coopMembershipComponentProvider, deviceProviderComponentProvider);
  }

  public static PaymentAuthObjectFactoryImpl newInstance(
      CoopMembershipComponentInterface coopMembershipComponent,
      DeviceProviderComponentInterface deviceProviderComponent) {
    return new PaymentAuthObjectFactoryImpl(coopMembershipComponent, deviceProviderComponent);
  }
}
