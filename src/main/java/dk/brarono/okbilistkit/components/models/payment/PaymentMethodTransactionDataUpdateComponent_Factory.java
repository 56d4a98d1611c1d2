/*
 * Builds PaymentMethodTransactionDataUpdateComponent instances around a single
 * RegisteredPaymentMethodComponentInterface taken from one injected factory. create stores that
 * factory, get pulls a value from it, and newInstance calls the constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

public final class PaymentMethodTransactionDataUpdateComponent_Factory implements Factory<PaymentMethodTransactionDataUpdateComponent> {
  private final Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  private PaymentMethodTransactionDataUpdateComponent_Factory(
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider) {
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
  }

  /**
   * Nothing is cached between calls, so two get calls give two distinct components. They share a
   * payment method component only if the factory returns the same one.
   */
  @Override
  public PaymentMethodTransactionDataUpdateComponent get() {
    return newInstance(paymentMethodComponentProvider.get());
  }

  public static PaymentMethodTransactionDataUpdateComponent_Factory create(
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider) {
    return new PaymentMethodTransactionDataUpdateComponent_Factory(paymentMethodComponentProvider);
  }

  public static PaymentMethodTransactionDataUpdateComponent newInstance(
      RegisteredPaymentMethodComponentInterface paymentMethodComponent) {
    return new PaymentMethodTransactionDataUpdateComponent(paymentMethodComponent);
  }
}
