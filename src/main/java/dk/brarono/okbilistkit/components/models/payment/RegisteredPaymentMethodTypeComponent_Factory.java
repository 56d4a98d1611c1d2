/*
 * Wraps an injected factory of RegisteredPaymentMethodComponentInterface and yields a new
 * RegisteredPaymentMethodTypeComponent on every get call. Each one is built by passing the
 * factory's current value through newInstance to the constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

public final class RegisteredPaymentMethodTypeComponent_Factory implements Factory<RegisteredPaymentMethodTypeComponent> {
  private final Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  private RegisteredPaymentMethodTypeComponent_Factory(
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider) {
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
  }

  @Override
  public RegisteredPaymentMethodTypeComponent get() {
    return newInstance(paymentMethodComponentProvider.get());
  }

  /**
   * Because the constructor is private, this is the only way to make the factory. The given
   * factory is stored without a check and first used when get runs.
   */
  public static RegisteredPaymentMethodTypeComponent_Factory create(
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider) {
    return new RegisteredPaymentMethodTypeComponent_Factory(paymentMethodComponentProvider);
  }

  public static RegisteredPaymentMethodTypeComponent newInstance(
      RegisteredPaymentMethodComponentInterface paymentMethodComponent) {
    return new RegisteredPaymentMethodTypeComponent(paymentMethodComponent);
  }
}
