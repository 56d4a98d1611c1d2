/*
 * Assembles PaymentMethodsWithStoredPinEnabledComponent objects from a
 * PinStorageComponentInterface and a BiometricAuthenticationComponentInterface, each supplied by
 * its own injected factory. The constructor is private, so the factory itself comes only from
 * create. get asks the PIN storage factory first and the biometric one second, and newInstance
 * gives both to the component's constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface;

import torsaria.flowcomponents.PinStorageComponentInterface;

public final class PaymentMethodsWithStoredPinEnabledComponent_Factory implements Factory<PaymentMethodsWithStoredPinEnabledComponent> {
  private final Factory<PinStorageComponentInterface> pinStorageComponentProvider;

  private final Factory<BiometricAuthenticationComponentInterface> biometricAuthenticationComponentProvider;

  private PaymentMethodsWithStoredPinEnabledComponent_Factory(
      Factory<PinStorageComponentInterface> pinStorageComponentProvider,
      Factory<BiometricAuthenticationComponentInterface> biometricAuthenticationComponentProvider) {
    this.pinStorageComponentProvider = pinStorageComponentProvider;
    this.biometricAuthenticationComponentProvider = biometricAuthenticationComponentProvider;
  }

  /**
   * Arguments are evaluated left to right, so a failure in the PIN storage factory ends the call
   * before the biometric factory is touched.
   */
  @Override
  public PaymentMethodsWithStoredPinEnabledComponent get() {
    return newInstance(pinStorageComponentProvider.get(), biometricAuthenticationComponentProvider.get());
  }

  public static PaymentMethodsWithStoredPinEnabledComponent_Factory create(
      Factory<PinStorageComponentInterface> pinStorageComponentProvider,
      Factory<BiometricAuthenticationComponentInterface> biometricAuthenticationComponentProvider) {
    return new PaymentMethodsWithStoredPinEnabledComponent_Factory(pinStorageComponentProvider, biometricAuthenticationComponentProvider);
  }

  /**
   * Accepts the two dependencies directly and calls the constructor with them in the same order,
   * without using any factory state.
   */
  public static PaymentMethodsWithStoredPinEnabledComponent newInstance(
      PinStorageComponentInterface pinStorageComponent,
      BiometricAuthenticationComponentInterface biometricAuthenticationComponent) {
    return new PaymentMethodsWithStoredPinEnabledComponent(pinStorageComponent, biometricAuthenticationComponent);
  }
}
